/*
 * Serializable result holder carrying an integer code, a message, a request identifier and a list
 * of RiskLabel entries. Accessors read and write the public fields directly. The list is returned
 * as the same reference, so changes made through the getter alter this object.
 */
package advert.model;

import java.io.Serializable;
import java.util.List;

public class RiskResult implements Serializable {
    public int code;
    public String message;
    public String requestId;
    /**
     * Null until set, so callers need a null check before iterating the labels.
     */
    public List<RiskLabel> riskLable;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<RiskLabel> getRiskLable() {
        return riskLable;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRiskLable(List<RiskLabel> riskLable) {
        this.riskLable = riskLable;
    }

    /**
     * Nested serializable entry holding a description, two label strings and a long timestamp,
     * each read and written directly.
     */
    public static class RiskLabel implements Serializable {
        public String riskDescription;
        public String riskLabel1;
        public String riskLabel2;
        /**
         * A long that defaults to 0 when unset; this class does not fix its unit.
         */
        public long timestamp;

        public String getRiskDescription() {
            return riskDescription;
        }

        public String getRiskLabel1() {
            return riskLabel1;
        }

        public String getRiskLabel2() {
            return riskLabel2;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setRiskDescription(String riskDescription) {
            this.riskDescription = riskDescription;
        }

        public void setRiskLabel1(String riskLabel1) {
            this.riskLabel1 = riskLabel1;
        }

        public void setRiskLabel2(String riskLabel2) {
            this.riskLabel2 = riskLabel2;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
