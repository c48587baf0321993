/*
 * Parses folio records. Each record is a flat row of text fields covering contact and PAN details,
 * a postal address, a bank account, up to three nominees, second and third holders, and a
 * guardian. Every field is a String, so nothing is parsed or validated here, and any key missing
 * from the JSON leaves its field null. Callers that display or combine these values, such as an
 * address built from street1 to street3, must handle the nulls themselves.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PortfolioResponseFragment implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("responseListObject")
    @Expose
    private List<ResponseListObject> responseListObject;

    public String getStatus() {
        return status;
    }

    public List<ResponseListObject> getResponseListObject() {
        return responseListObject;
    }

    /**
     * Row type for this response only; the unrelated PortfolioResponseListObject is the row type
     * used by PortFolioResponse.
     */
    public static class ResponseListObject implements Serializable {

        /**
         * Kept as text, so a folio such as "0012345" keeps its leading zeros.
         */
        @SerializedName("folioNo")
        @Expose
        private String folioNo;
        /**
         * A string, so a leading "+" or zero survives where an int field would drop it.
         */
        @SerializedName("contactNumber")
        @Expose
        private String contactNumber;
        @SerializedName("panNo")
        @Expose
        private String panNo;
        /**
         * Stored exactly as sent; no date format is applied or checked.
         */
        @SerializedName("dob")
        @Expose
        private String dob;
        /**
         * Three free address lines that are read independently of one another and of the city,
         * state and country below; any of them may be null or empty.
         */
        @SerializedName("street1")
        @Expose
        private String street1;
        @SerializedName("street2")
        @Expose
        private String street2;
        @SerializedName("street3")
        @Expose
        private String street3;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("country")
        @Expose
        private String country;
        /**
         * Text, so a code such as "012345" is not turned into 12345.
         */
        @SerializedName("postalCode")
        @Expose
        private String postalCode;
        @SerializedName("bankName")
        @Expose
        private String bankName;
        /**
         * The JSON key uses underscores and Gson matches keys case-sensitively, so a reply that
         * sent "bankAccNumber" would leave this field null.
         */
        @SerializedName("bank_acc_number")
        @Expose
        private String bank_acc_number;
        /**
         * There are fixed slots for up to three nominees and no list, so a fourth nominee has
         * nowhere to go.
         */
        @SerializedName("nominee1")
        @Expose
        private String nominee1;
        @SerializedName("nominee2")
        @Expose
        private String nominee2;
        @SerializedName("nominee3")
        @Expose
        private String nominee3;
        /**
         * Each holder name has a matching PAN field below; Gson parses the two independently, so
         * one may be set without the other.
         */
        @SerializedName("holder2Name")
        @Expose
        private String holder2Name;
        @SerializedName("holder3Name")
        @Expose
        private String holder3Name;
        @SerializedName("holder2Pan")
        @Expose
        private String holder2Pan;
        @SerializedName("holder3Pan")
        @Expose
        private String holder3Pan;
        /**
         * Free text; nothing here ties it to how many holder fields are filled.
         */
        @SerializedName("modeOfHolding")
        @Expose
        private String modeOfHolding;
        /**
         * The guardian PAN and name sit apart from the holder fields and are read independently.
         */
        @SerializedName("guardianPan")
        @Expose
        private String guardianPan;
        @SerializedName("guardianName")
        @Expose
        private String guardianName;

        public String getFolioNo() {
            return folioNo;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getPanNo() {
            return panNo;
        }

        public String getDob() {
            return dob;
        }

        public String getStreet1() {
            return street1;
        }

        public String getStreet2() {
            return street2;
        }

        public String getStreet3() {
            return street3;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getCountry() {
            return country;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBank_acc_number() {
            return bank_acc_number;
        }

        public String getNominee1() {
            return nominee1;
        }

        public String getNominee2() {
            return nominee2;
        }

        public String getNominee3() {
            return nominee3;
        }

        public String getHolder2Name() {
            return holder2Name;
        }

        public String getHolder3Name() {
            return holder3Name;
        }

        public String getHolder2Pan() {
            return holder2Pan;
        }

        public String getHolder3Pan() {
            return holder3Pan;
        }

        public String getModeOfHolding() {
            return modeOfHolding;
        }

        public String getGuardianPan() {
            return guardianPan;
        }

        public String getGuardianName() {
            return guardianName;
        }
    }
}
