/*
 * Route line for transit trips that adds taxi info to the base route data and passes both through
 * an Android Parcel, base fields first.
 */
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.TaxiInfo;

public final class TransitRouteLine extends RouteLine
  implements Parcelable
{
  /**
   * Android looks up this static field to rebuild instances from a Parcel.
   */
  public static final Parcelable.Creator<TransitRouteLine> CREATOR = new g();
  private TaxiInfo taxiInfo;

  TransitRouteLine()
  {
  }

  protected TransitRouteLine(Parcel paramParcel)
  {
    super(paramParcel);
    // Read after the base fields because writeToParcel writes the taxi info after the superclass's
    // data.
    this.taxiInfo = ((TaxiInfo)paramParcel.readParcelable(TaxiInfo.class.getClassLoader()));
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  public TaxiInfo getTaxitInfo()
  {
    return this.taxiInfo;
  }

  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Mark the line as a transit route before the base class writes its fields
    super.setType(RouteLine.TYPE.TRANSITSTEP);
    super.writeToParcel(paramParcel, paramInt);
    paramParcel.writeParcelable(this.taxiInfo, 1);
  }
}
