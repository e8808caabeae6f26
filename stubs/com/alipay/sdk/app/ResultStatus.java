// Stand-in for the Alipay SDK: result status codes that payV2/authV2 report under "resultStatus".
package com.alipay.sdk.app;

public enum ResultStatus {
    SUCCEEDED(9000, "处理成功"),
    FAILED(4000, "系统繁忙，请稍后再试"),
    CANCELED(6001, "用户取消");

    private final int status;
    private final String memo;

    ResultStatus(int status, String memo) {
        this.status = status;
        this.memo = memo;
    }

    public int getStatus() { return status; }

    public String getMemo() { return memo; }

    /** The status with this code; an unknown code gives FAILED. */
    public static ResultStatus fromStatus(int status) {
        for (ResultStatus s : values()) if (s.status == status) return s;
        return FAILED;
    }

    /** A result map as payV2/authV2 return it. */
    static java.util.Map<String, String> toResult(ResultStatus s) {
        java.util.Map<String, String> m = new java.util.HashMap<>();
        m.put("resultStatus", Integer.toString(s.status));
        m.put("memo", s.memo);
        m.put("result", "");
        return m;
    }
}
