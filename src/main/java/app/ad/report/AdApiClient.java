/*
 * Builds request material for the ad backend and sends two kinds of report through HttpClient.
 * encryptPayload packs the advert id, the current millisecond time and a random UUID into JSON and
 * RSA-encrypts it with an embedded public key, returning Base64 text. buildSign joins the content
 * type, star rating, advert id and an encrypted string, then passes the result to
 * DeviceUtils.signWithRsa. reportAdStatistics posts a signed type/license pair and turns the reply
 * into a Boolean callback, while reportAdInform posts a package link and IMEI and keeps the
 * reply's data field in preferences. The class declares no fields, so calls share no state.
 */
package app.ad.report;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import advert.net.ResultCallback;
import advert.net.HttpCallback;
import adbase.common.lib.http.HttpClient;
import advert.net.bean.ApiResponse;

import app.ad.log.Logger;
import net.download.DeviceUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告系统后端接口
 */
public class AdApiClient {
    
    /**
     * 加密广告请求负载
     * @param advertId 广告ID
     * @return 加密后的字符串
     */
    public final String encryptPayload(String advertId) {
        // 获取时间戳
        long timestamp = System.currentTimeMillis();
        
        // 构建参数
        HashMap<String, Object> paramMap = new HashMap<>();
        
        // 添加广告ID和时间戳
        paramMap.put("advertID", advertId);
        // The time is milliseconds since the epoch, stored as a long so Gson writes it as a JSON
        // number.
        paramMap.put("time", timestamp);
        
        // 生成UUID并添加
        java.util.UUID uuid = java.util.UUID.randomUUID();
        // A random UUID makes each payload differ, even for the same advert id within the same
        // millisecond.
        String randomUUIDString = uuid.toString();
        // The UUID object is logged, and its string form is what goes into the map, so the two
        // texts match.
        Logger.log(Logger.TAG, "UUID:" + uuid);
        paramMap.put("uuid", randomUUIDString);
        
        // 将Map转换为JSON字符串
        String jsonString = new Gson().toJson(paramMap);
        
        // RSA加密公钥
        String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDo4C1stnUeihsLd5ofspBI0jBCBYsP8qOC2xDxVUObwIXZAAIbnexo0y4jAVZcnpa3k2sz7REYwehWVE+MN9b1w5j1KXNs5Ax1qzbyNWW+X4ZodgV4EdcbBaDFTpyTcujbZLwUxw6EJyE5BEaUqrnnmRHsHBm0KqkrniBnpYPS6QIDAQAB";
        
        // The result starts empty so that any failure in key decoding or encryption returns an
        // empty string rather than null.
        String encryptedInfo = "";
        try {
            // Base64解码公钥
            byte[] publicKeyBytes = android.util.Base64.decode(publicKey, android.util.Base64.NO_WRAP);
            
            // 使用X509EncodedKeySpec
            java.security.spec.X509EncodedKeySpec keySpec = new java.security.spec.X509EncodedKeySpec(publicKeyBytes);
            // X509EncodedKeySpec expects a DER SubjectPublicKeyInfo, and KeyFactory rebuilds the
            // RSA public key from those Base64-decoded bytes.
            java.security.KeyFactory keyFactory = java.security.KeyFactory.getInstance("RSA");
            java.security.interfaces.RSAPublicKey rsaPublicKey = (java.security.interfaces.RSAPublicKey) keyFactory.generatePublic(keySpec);
            
            // 使用RSA/None/PKCS1Padding
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/None/PKCS1Padding");
            // With PKCS#1 v1.5 padding, one doFinal can take at most the modulus length in bytes
            // minus 11, so the JSON text must fit in that.
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, rsaPublicKey);
            // If the UTF-8 bytes exceed that limit, doFinal throws and the method falls through to
            // return the empty string.
            byte[] cipherText = cipher.doFinal(jsonString.getBytes("UTF-8"));
            
            // 转换成Base64编码
            encryptedInfo = android.util.Base64.encodeToString(cipherText, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            // The exception is only printed, so callers see the empty result and no error.
            e.printStackTrace();
        }
        
        // This is Base64 without line breaks, or an empty string after any failure.
        return encryptedInfo;
    }
    
    /**
     * 构建签名字符串
     * @param advertId 广告ID
     * @param contentType 广告类型
     * @param star 广告星级
     * @param encryptedInfo 加密信息
     * @return 签名后的字符串
     */
    public final String buildSign(String advertId, String contentType, int star, String encryptedInfo) {
        // 构建签名明文
        String signSource = "";
        
        // 按顺序拼接参数（根据签名规则）
        if (!TextUtils.isEmpty(contentType)) {
            // contentType is added only when it is non-empty, and star only when it is positive.
            signSource += contentType;
        }
        
        // For example, contentType "2", advertId "a1" and encryptedInfo "X" give "2a1X" with star
        // 0, and "23a1X" with star 3.
        if (star > 0) {
            signSource += star;
        }
        
        // 广告ID
        signSource += advertId;
        
        // 加密信息
        signSource += encryptedInfo;
        
        // sign starts as the plain source, so if signWithRsa throws, the unsigned concatenation is
        // returned as is.
        String sign = signSource;
        try {
            // 签名
            sign = DeviceUtils.signWithRsa(signSource);
        } catch (Exception e) {
            // 容错，返回未签名的源字串
            e.printStackTrace();
        }
        
        // The result is either the RSA signature or the unsigned source, and callers cannot tell
        // which.
        return sign;
    }
    
    /**
     * 上报广告统计数据
     * 
     * @param type 上报类型
     * @param license 广告许可标识
     * @param callback 结果回调
     */
    public void reportAdStatistics(int type, String license, final ResultCallback<Boolean> callback) {
        // The body holds type, license and sign. The signing source is the decimal type followed
        // by the license, so type 3 and license "L9" give "3L9".
        HashMap<String, Object> jsonBody = new HashMap<>();
        jsonBody.put("type", type);
        jsonBody.put("license", license);
        String sign = "";
        sign += String.valueOf(type);
        sign += license;
        // The unsigned source is logged before it is replaced by its signature.
        Logger.log(Logger.TAG, "广告回调sign：" + sign);
        try {
            // If signing fails, the unsigned source stays in sign and is posted as is.
            sign = DeviceUtils.signWithRsa(sign);
        } catch (Exception e) {
            // 容错，返回未签名的源字串
            e.printStackTrace();
        }
        jsonBody.put("sign", sign);
        // callback is used without a null check on both paths, so it must not be null.
        HttpClient.getInstance().post(
                "http://203.0.113.1:8182/advert/AdDataStatistics",
                jsonBody,
                new HttpCallback() {
                    @Override
                    public void onSuccess(final String json) {
                        // The anonymous TypeToken subclass keeps the generic type, so Gson can
                        // build ApiResponse<Object>.
                        Type type = new TypeToken<ApiResponse<Object>>() {}.getType();
                        ApiResponse<Object> response;
                        // A malformed body throws from Gson and is mapped to null, so both that
                        // case and a null result end in error -1.
                        try {
                            response = new Gson().fromJson(json, type);
                        } catch (RuntimeException e) {
                            response = null;
                        }
                        if (response == null) {
                            callback.onError(-1, "invalid response");
                            return;
                        }
                        
                        // Any code other than 200 passes the server's code and message through
                        // unchanged.
                        if (response.getCode() != 200) {
                            callback.onError(response.getCode(),response.getMessage());
                            return;
                        }
                        
                        // 返回结果
                        callback.onSuccess(true);
                    }
                    
                    @Override
                    public void onError(final int code, final String msg) {
                        // Transport failures are logged under the tag "break" and then forwarded
                        // with the same code and message.
                        Logger.logError("break", "code=" + code + " ,msg=" + msg);
                        callback.onError(code, msg);
                    }
                }
        );
    }
    
    /**
     * 上报广告通知数据
     * 
     * @param packageLink 包链接
     * @param imei IMEI
     */
    public void reportAdInform(String packageLink, String imei) {
        // This body carries only packageLink and imei, with no sign field.
        HashMap<String, Object> jsonBody = new HashMap<>();
        jsonBody.put("packageLink", packageLink);
        jsonBody.put("imei", imei);
        
        // Nothing is reported back to the caller, so the outcome can be seen only in the log and
        // preferences.
        HttpClient.getInstance().post(
                "http://203.0.113.1:8181/api/advertInform",
                jsonBody,
                new HttpCallback() {
                    @Override
                    public void onSuccess(final String json) {
                        try {
                            final JSONObject jsonObject = new JSONObject(json);
                            // optString returns "" when data is absent, so in that case the
                            // "ciphertext" preference is overwritten with an empty string.
                            DeviceUtils.putPref("ciphertext", jsonObject.optString("data"));
                        } catch (JSONException e) {
                            // A body that is not JSON leaves the preference unchanged, but the raw
                            // body is still logged below.
                            e.printStackTrace();
                        }
                        Logger.logError(Logger.TAG, json);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Failures are only logged, and the preference is not touched.
                        Logger.logError("break", "code=" + code + " ,msg=" + msg);
                    }
                }
        );
    }

}
