package com.huawei.hms.support.api.entity.pay;

/** Stand-in for the Huawei HMS agent (stubs/, not the real SDK, which can't be had here). The fields QdSdk sets. */
public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public String country;
    public String currency;
    public int sdkChannel;
    public String urlVer;
    public String merchantName;
    public String serviceCatalog;
    public String extReserved;
    public String sign;
}
