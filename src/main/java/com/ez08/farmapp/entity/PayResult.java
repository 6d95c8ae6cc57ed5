/*
 * Splits the raw string on ";" and keeps the inner value of the resultStatus and result parts,
 * dropping the "key={" prefix and the closing "}". Other keys such as memo are skipped, and when a
 * key repeats the later part wins.
 */
package com.ez08.farmapp.entity;

/**
 * The Alipay result string, e.g. resultStatus={9000};memo={...};result={...}, split into its
 * parts. A part that is missing stays null.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // A part is used only when it has the form key={value}. For "resultStatus={9000}", open is
        // 12 and the value runs from index 14 to length - 1, which gives "9000".
        for (String item : rawResult.split(";")) {
            int open = item.indexOf("={");
            if (open < 0 || !item.endsWith("}")) {
                continue;
            }
            String key = item.substring(0, open);
            String value = item.substring(open + 2, item.length() - 1);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
