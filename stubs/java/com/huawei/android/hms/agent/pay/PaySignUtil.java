package com.huawei.android.hms.agent.pay;

import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

/**
 * Stand-in for the Huawei HMS agent (stubs/, not the real SDK, which can't be had here).
 * Signs for real with the JDK's SHA256withRSA over the non-empty fields as key=value, sorted by
 * key and joined by &amp;; keys are Base64 (PKCS#8 private, X.509 public). An empty or wrong key
 * signs nothing (null) and checks nothing (false).
 */
public final class PaySignUtil {

    public static String getStringForSign(PayReq req) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("productName", req.productName);
        fields.put("productDesc", req.productDesc);
        fields.put("merchantId", req.merchantId);
        fields.put("applicationID", req.applicationID);
        fields.put("amount", req.amount);
        fields.put("requestId", req.requestId);
        fields.put("country", req.country);
        fields.put("currency", req.currency);
        fields.put("sdkChannel", String.valueOf(req.sdkChannel));
        fields.put("urlVer", req.urlVer);
        fields.put("merchantName", req.merchantName);
        fields.put("serviceCatalog", req.serviceCatalog);
        fields.put("extReserved", req.extReserved);
        return join(fields);
    }

    public static String rsaSign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            return null;
        }
    }

    public static String calculateSignString(OrderRequest req, String privateKey) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("requestId", req.requestId);
        fields.put("time", req.time);
        fields.put("keyType", req.keyType);
        fields.put("merchantId", req.merchantId);
        return rsaSign(join(fields), privateKey);
    }

    /**
     * Only orderID, requestId and amount go into the signed text, as this stub's PayResultInfo has
     * no more fields; the real PayResultInfo carries further fields, which the real check signs
     * over too.
     */
    public static boolean checkSign(PayResultInfo info, String publicKey) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("orderID", info.orderID);
        fields.put("requestId", info.requestId);
        fields.put("amount", info.amount);
        return verify(join(fields), info.sign, publicKey);
    }

    public static boolean checkSign(OrderResult result, String publicKey) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("requestId", result.requestId);
        fields.put("status", result.status);
        fields.put("returnDesc", result.returnDesc);
        return verify(join(fields), result.sign, publicKey);
    }

    private static boolean verify(String content, String sign, String publicKey) {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }

    private static String join(Map<String, String> fields) {
        StringJoiner joined = new StringJoiner("&");
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() != null && !field.getValue().isEmpty()) {
                joined.add(field.getKey() + "=" + field.getValue());
            }
        }
        return joined.toString();
    }
}
