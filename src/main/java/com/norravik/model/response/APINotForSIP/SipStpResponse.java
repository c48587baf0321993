/*
 * Holds a parsed JSON reply as a tree of plain beans that Gson fills by matching each
 * @SerializedName key to a field. The root carries status, reasonCode, one responseObject and a
 * loosely typed responseListObject. The responseObject holds one client and a familyData list, and
 * each of those holds its own sipData list of row beans. No method does more than read or write a
 * field, so all conversion happens inside Gson and in the callers. Every nested class is static
 * and Serializable, so Gson can build each one on its own and the whole tree can go through Java
 * serialization as one graph.
 */
package com.norravik.model.response.APINotForSIP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the reply. A key missing from the JSON leaves its field null, and keys not declared here
 * are skipped by Gson, so callers must null-check status and responseObject before walking down.
 * No serialization id is set here, so Java derives one from the class shape. Adding, removing or
 * retyping any field in this tree changes that id, and copies serialized earlier can then no
 * longer be read back.
 */
public class SipStpResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Follows the same String rules as status. An object or array under this key makes Gson fail
     * the whole parse with a JsonSyntaxException rather than skip the field.
     */
    @SerializedName("reasonCode")
    @Expose
    private String reasonCode;
    /**
     * A JSON null or an absent key leaves this null. An empty object {} gives a bean whose fields
     * are all null, so a non-null responseObject does not mean it holds data.
     */
    @SerializedName("responseObject")
    @Expose
    private ResponseObjectBean responseObject;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON token. An array becomes an
     * ArrayList, an object a LinkedTreeMap with String keys, a string a String, a boolean a
     * Boolean, and any number a Double by default. For example, [{"a":1}] reads as a one-element
     * list holding a map from "a" to 1.0, so callers must test with instanceof before casting.
     */
    @SerializedName("responseListObject")
    @Expose
    private Object responseListObject;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    /**
     * Returns the stored bean itself, so changes made through it show up in this response and in
     * anything serialized from it later.
     */
    public ResponseObjectBean getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(ResponseObjectBean responseObject) {
        this.responseObject = responseObject;
    }

    /**
     * Returns the decoded value unchanged; the field comment lists which runtime types can come
     * back.
     */
    public Object getResponseListObject() {
        return responseListObject;
    }

    /**
     * Gson writes an Object field using its runtime class, so whatever type is set here decides
     * the JSON shape produced when this response is serialized.
     */
    public void setResponseListObject(Object responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * Payload of a reply, made of one client entry and the family entries. Being static, Gson
     * creates it through the implicit no-argument constructor without needing an outer
     * SipStpResponse.
     */
    public static class ResponseObjectBean implements Serializable{

        /**
         * Decoded as a ClientBean, whose rows are SipDataBean. If the key is absent or null, this
         * stays null.
         */
        @SerializedName("client")
        @Expose
        private ClientBean client;
        /**
         * Gson fills this with an ArrayList. An absent key gives null and [] gives an empty list,
         * so a null check and an isEmpty check tell apart different replies. JSON null elements
         * inside the array come through as null entries and must be skipped when iterating.
         */
        @SerializedName("familyData")
        @Expose
        private List<FamilyDataBean> familyData;

        public ClientBean getClient() {
            return client;
        }

        public void setClient(ClientBean client) {
            this.client = client;
        }

        /**
         * Returns the list Gson built or the one a caller set, so adding or removing entries
         * through it changes this bean directly.
         */
        public List<FamilyDataBean> getFamilyData() {
            return familyData;
        }

        public void setFamilyData(List<FamilyDataBean> familyData) {
            this.familyData = familyData;
        }

        /**
         * One person's record using the same keys as FamilyDataBean, plus lastSyncDateTime,
         * fileTypeId, sipRegId and a sipData list of SipDataBean rows. Most fields are Object, so
         * the JSON type of each value decides the Java type that comes back. Only partyid,
         * investorName, panNo, srNo, taxStatus and fileTypeId are read as text, and
         * lastSyncDateTime as a whole number.
         */
        public static class ClientBean implements Serializable{

            /**
             * This is text here but Object in SipDataBean. A value copied from a row therefore
             * needs converting, and String.valueOf on a row's Double 12.0 yields "12.0" rather
             * than "12".
             */
            @SerializedName("partyid")
            @Expose
            private String partyid;
            /**
             * A numeric JSON value here comes back as a Double, so 7 reads as 7.0. Integers above
             * 2^53 lose precision: 9007199254740993 reads back as 9007199254740992.0.
             */
            @SerializedName("productid")
            @Expose
            private Object productid;
            @SerializedName("investorName")
            @Expose
            private String investorName;
            @SerializedName("panNo")
            @Expose
            private String panNo;
            /**
             * This is Object here but String in both row types, where a JSON number such as 98765
             * is kept as the text "98765".
             */
            @SerializedName("foliono")
            @Expose
            private Object foliono;
            @SerializedName("clientFreq")
            @Expose
            private Object clientFreq;
            /**
             * Dates here are not parsed. A JSON string stays a String and a number becomes a
             * Double, so callers must do any formatting or conversion themselves. The same applies
             * to every Object date field in this bean.
             */
            @SerializedName("registrationDate")
            @Expose
            private Object registrationDate;
            @SerializedName("startDate")
            @Expose
            private Object startDate;
            @SerializedName("endDate")
            @Expose
            private Object endDate;
            /**
             * This is Object here but String in the sipData rows. A JSON 5 therefore arrives as
             * Double 5.0 in this bean and as "5" in a row.
             */
            @SerializedName("debitDay")
            @Expose
            private Object debitDay;
            @SerializedName("targetScheme")
            @Expose
            private Object targetScheme;
            /**
             * This is text here but Object in both row types, so comparing a client's srNo with a
             * row's needs the row value converted first.
             */
            @SerializedName("srNo")
            @Expose
            private String srNo;
            @SerializedName("ceasedDate")
            @Expose
            private Object ceasedDate;
            @SerializedName("expiredDate")
            @Expose
            private Object expiredDate;
            @SerializedName("debitDate")
            @Expose
            private Object debitDate;
            /**
             * This is text here but Object in the row types.
             */
            @SerializedName("taxStatus")
            @Expose
            private String taxStatus;
            @SerializedName("schemeName")
            @Expose
            private Object schemeName;
            @SerializedName("allocation")
            @Expose
            private Object allocation;
            @SerializedName("sipdeductionDate")
            @Expose
            private Object sipdeductionDate;
            /**
             * A numeric average arrives as a Double, so 2500 reads as 2500.0. A quoted value stays
             * a String, so callers must check the type before doing arithmetic.
             */
            @SerializedName("averageSIPAmount")
            @Expose
            private Object averageSIPAmount;
            /**
             * This is Object here but String in FamilyDataBean and SipDataBean. A JSON object
             * under this key is accepted here as a map but fails the parse in those classes.
             */
            @SerializedName("manufactureriD")
            @Expose
            private Object manufactureriD;
            @SerializedName("amcname")
            @Expose
            private Object amcname;
            /**
             * This is Object here but String in both row types, so the same JSON value can surface
             * as a Double in the client and as text in its rows.
             */
            @SerializedName("sipRegId")
            @Expose
            private Object sipRegId;
            /**
             * A count sent as a JSON number still reads as a Double, so 3 becomes 3.0. Use
             * intValue() after an instanceof Number check rather than a cast to Integer.
             */
            @SerializedName("sipcount")
            @Expose
            private Object sipcount;
            /**
             * This is Object here, while the same key is a String in SipDataBean and SipDataBeanX.
             * A numeric 1500.50 therefore becomes Double 1500.5 here but keeps the text "1500.50"
             * in a row.
             */
            @SerializedName("sipamount")
            @Expose
            private Object sipamount;
            /**
             * This is the only whole-number field in the tree. Gson reads a JSON integer into it
             * and also accepts a quoted digit string such as "42". A fractional value such as 1.5,
             * or non-numeric text, fails the whole parse with a JsonSyntaxException.
             */
            @SerializedName("lastSyncDateTime")
            @Expose
            private Long lastSyncDateTime;
            /**
             * This key is also present in the row types, but not in FamilyDataBean, where it is
             * dropped.
             */
            @SerializedName("fileTypeId")
            @Expose
            private String fileTypeId;
            /**
             * Rows for this client, filled as an ArrayList of SipDataBean. An absent key leaves
             * this null, while [] gives an empty list.
             */
            @SerializedName("sipData")
            @Expose
            private List<SipDataBean> sipData;

            public String getPartyid() {
                return partyid;
            }

            public void setPartyid(String partyid) {
                this.partyid = partyid;
            }

            public Object getProductid() {
                return productid;
            }

            public void setProductid(Object productid) {
                this.productid = productid;
            }

            public String getInvestorName() {
                return investorName;
            }

            public void setInvestorName(String investorName) {
                this.investorName = investorName;
            }

            public String getPanNo() {
                return panNo;
            }

            public void setPanNo(String panNo) {
                this.panNo = panNo;
            }

            public Object getFoliono() {
                return foliono;
            }

            public void setFoliono(Object foliono) {
                this.foliono = foliono;
            }

            public Object getClientFreq() {
                return clientFreq;
            }

            public void setClientFreq(Object clientFreq) {
                this.clientFreq = clientFreq;
            }

            public Object getRegistrationDate() {
                return registrationDate;
            }

            public void setRegistrationDate(Object registrationDate) {
                this.registrationDate = registrationDate;
            }

            public Object getStartDate() {
                return startDate;
            }

            public void setStartDate(Object startDate) {
                this.startDate = startDate;
            }

            public Object getEndDate() {
                return endDate;
            }

            public void setEndDate(Object endDate) {
                this.endDate = endDate;
            }

            public Object getDebitDay() {
                return debitDay;
            }

            public void setDebitDay(Object debitDay) {
                this.debitDay = debitDay;
            }

            public Object getTargetScheme() {
                return targetScheme;
            }

            public void setTargetScheme(Object targetScheme) {
                this.targetScheme = targetScheme;
            }

            public String getSrNo() {
                return srNo;
            }

            public void setSrNo(String srNo) {
                this.srNo = srNo;
            }

            public Object getCeasedDate() {
                return ceasedDate;
            }

            public void setCeasedDate(Object ceasedDate) {
                this.ceasedDate = ceasedDate;
            }

            public Object getExpiredDate() {
                return expiredDate;
            }

            public void setExpiredDate(Object expiredDate) {
                this.expiredDate = expiredDate;
            }

            public Object getDebitDate() {
                return debitDate;
            }

            public void setDebitDate(Object debitDate) {
                this.debitDate = debitDate;
            }

            public String getTaxStatus() {
                return taxStatus;
            }

            public void setTaxStatus(String taxStatus) {
                this.taxStatus = taxStatus;
            }

            public Object getSchemeName() {
                return schemeName;
            }

            public void setSchemeName(Object schemeName) {
                this.schemeName = schemeName;
            }

            public Object getAllocation() {
                return allocation;
            }

            public void setAllocation(Object allocation) {
                this.allocation = allocation;
            }

            public Object getSipdeductionDate() {
                return sipdeductionDate;
            }

            public void setSipdeductionDate(Object sipdeductionDate) {
                this.sipdeductionDate = sipdeductionDate;
            }

            public Object getAverageSIPAmount() {
                return averageSIPAmount;
            }

            public void setAverageSIPAmount(Object averageSIPAmount) {
                this.averageSIPAmount = averageSIPAmount;
            }

            public Object getManufactureriD() {
                return manufactureriD;
            }

            public void setManufactureriD(Object manufactureriD) {
                this.manufactureriD = manufactureriD;
            }

            public Object getAmcname() {
                return amcname;
            }

            public void setAmcname(Object amcname) {
                this.amcname = amcname;
            }

            public Object getSipcount() {
                return sipcount;
            }

            public void setSipcount(Object sipcount) {
                this.sipcount = sipcount;
            }

            public Object getSipamount() {
                return sipamount;
            }

            public void setSipamount(Object sipamount) {
                this.sipamount = sipamount;
            }

            /**
             * Returns the stored list itself, so edits made through it change this bean.
             */
            public List<SipDataBean> getSipData() {
                return sipData;
            }

            public void setSipData(List<SipDataBean> sipData) {
                this.sipData = sipData;
            }

            /**
             * Because the field is a boxed Long, this returns null when the key was absent.
             * Unboxing that result into a long without a check throws a NullPointerException.
             */
            public Long getLastSyncDateTime() {
                return lastSyncDateTime;
            }

            public void setLastSyncDateTime(Long lastSyncDateTime) {
                this.lastSyncDateTime = lastSyncDateTime;
            }

            public String getFileTypeId() {
                return fileTypeId;
            }

            public void setFileTypeId(String fileTypeId) {
                this.fileTypeId = fileTypeId;
            }

            /**
             * May return a String, a Double, a map or a list, depending on the JSON token under
             * sipRegId.
             */
            public Object getSipRegId() {
                return sipRegId;
            }

            public void setSipRegId(Object sipRegId) {
                this.sipRegId = sipRegId;
            }

            /**
             * One row under a client's sipData, using the same keys as ClientBean but with several
             * types reversed. The identity keys partyid, investorName, panNo, srNo and taxStatus
             * are Object here. foliono, clientFreq, registrationDate, startDate, endDate,
             * debitDay, targetScheme, ceasedDate, schemeName, sipamount, fileTypeId and sipRegId
             * are String. It differs from SipDataBeanX only in manufactureriD, so copying between
             * the two needs a per-field transfer with that one value converted.
             */
            public static class SipDataBean implements Serializable{

                /**
                 * This is Object here, so a numeric id arrives as Double 12.0 and a quoted one as
                 * the String "12". Comparing either with ClientBean's String partyid by equals
                 * returns false in the numeric case.
                 */
                @SerializedName("partyid")
                @Expose
                private Object partyid;
                @SerializedName("productid")
                @Expose
                private Object productid;
                @SerializedName("investorName")
                @Expose
                private Object investorName;
                @SerializedName("panNo")
                @Expose
                private Object panNo;
                /**
                 * The text is kept as sent. A JSON number is stored as its literal text, and an
                 * object or array under this key fails the whole parse.
                 */
                @SerializedName("foliono")
                @Expose
                private String foliono;
                @SerializedName("clientFreq")
                @Expose
                private String clientFreq;
                /**
                 * The date is kept as raw text with no parsing or format check, so callers must
                 * validate it and compare it as text or after their own parsing.
                 */
                @SerializedName("registrationDate")
                @Expose
                private String registrationDate;
                @SerializedName("startDate")
                @Expose
                private String startDate;
                @SerializedName("endDate")
                @Expose
                private String endDate;
                /**
                 * Stored as text, so ordering rows by this key with compareTo puts "10" before
                 * "9". Parse it to a number before sorting.
                 */
                @SerializedName("debitDay")
                @Expose
                private String debitDay;
                @SerializedName("targetScheme")
                @Expose
                private String targetScheme;
                /**
                 * This is Object here but String in ClientBean and FamilyDataBean.
                 */
                @SerializedName("srNo")
                @Expose
                private Object srNo;
                @SerializedName("ceasedDate")
                @Expose
                private String ceasedDate;
                @SerializedName("expiredDate")
                @Expose
                private Object expiredDate;
                @SerializedName("debitDate")
                @Expose
                private Object debitDate;
                /**
                 * This is Object here but String in ClientBean and FamilyDataBean.
                 */
                @SerializedName("taxStatus")
                @Expose
                private Object taxStatus;
                /**
                 * This is text here but Object in ClientBean and FamilyDataBean.
                 */
                @SerializedName("schemeName")
                @Expose
                private String schemeName;
                @SerializedName("allocation")
                @Expose
                private Object allocation;
                @SerializedName("sipdeductionDate")
                @Expose
                private Object sipdeductionDate;
                @SerializedName("averageSIPAmount")
                @Expose
                private Object averageSIPAmount;
                /**
                 * This is String in this row type and in FamilyDataBean, but Object in ClientBean
                 * and SipDataBeanX. A JSON object under this key fails the parse here but is
                 * accepted as a map in those classes.
                 */
                @SerializedName("manufactureriD")
                @Expose
                private String manufactureriD;
                @SerializedName("amcname")
                @Expose
                private Object amcname;
                @SerializedName("sipcount")
                @Expose
                private Object sipcount;
                /**
                 * The amount is kept as the literal text of the JSON value, so 1500.50 stays
                 * "1500.50" with its trailing zero.
                 */
                @SerializedName("sipamount")
                @Expose
                private String sipamount;
                @SerializedName("fileTypeId")
                @Expose
                private String fileTypeId;

                /**
                 * This is text here but Object in ClientBean.
                 */
                @SerializedName("sipRegId")
                @Expose
                private String sipRegId;

                /**
                 * Returns whatever runtime type Gson chose for partyid, as described on the field.
                 */
                public Object getPartyid() {
                    return partyid;
                }

                public void setPartyid(Object partyid) {
                    this.partyid = partyid;
                }

                public Object getProductid() {
                    return productid;
                }

                public void setProductid(Object productid) {
                    this.productid = productid;
                }

                public Object getInvestorName() {
                    return investorName;
                }

                public void setInvestorName(Object investorName) {
                    this.investorName = investorName;
                }

                public Object getPanNo() {
                    return panNo;
                }

                public void setPanNo(Object panNo) {
                    this.panNo = panNo;
                }

                public String getFoliono() {
                    return foliono;
                }

                public void setFoliono(String foliono) {
                    this.foliono = foliono;
                }

                public String getClientFreq() {
                    return clientFreq;
                }

                public void setClientFreq(String clientFreq) {
                    this.clientFreq = clientFreq;
                }

                public String getRegistrationDate() {
                    return registrationDate;
                }

                public void setRegistrationDate(String registrationDate) {
                    this.registrationDate = registrationDate;
                }

                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public String getDebitDay() {
                    return debitDay;
                }

                public void setDebitDay(String debitDay) {
                    this.debitDay = debitDay;
                }

                public String getTargetScheme() {
                    return targetScheme;
                }

                public void setTargetScheme(String targetScheme) {
                    this.targetScheme = targetScheme;
                }

                public Object getSrNo() {
                    return srNo;
                }

                public void setSrNo(Object srNo) {
                    this.srNo = srNo;
                }

                public String getCeasedDate() {
                    return ceasedDate;
                }

                public void setCeasedDate(String ceasedDate) {
                    this.ceasedDate = ceasedDate;
                }

                public Object getExpiredDate() {
                    return expiredDate;
                }

                public void setExpiredDate(Object expiredDate) {
                    this.expiredDate = expiredDate;
                }

                public Object getDebitDate() {
                    return debitDate;
                }

                public void setDebitDate(Object debitDate) {
                    this.debitDate = debitDate;
                }

                public Object getTaxStatus() {
                    return taxStatus;
                }

                public void setTaxStatus(Object taxStatus) {
                    this.taxStatus = taxStatus;
                }

                public String getSchemeName() {
                    return schemeName;
                }

                public void setSchemeName(String schemeName) {
                    this.schemeName = schemeName;
                }

                public Object getAllocation() {
                    return allocation;
                }

                public void setAllocation(Object allocation) {
                    this.allocation = allocation;
                }

                public Object getSipdeductionDate() {
                    return sipdeductionDate;
                }

                public void setSipdeductionDate(Object sipdeductionDate) {
                    this.sipdeductionDate = sipdeductionDate;
                }

                public Object getAverageSIPAmount() {
                    return averageSIPAmount;
                }

                public void setAverageSIPAmount(Object averageSIPAmount) {
                    this.averageSIPAmount = averageSIPAmount;
                }

                public String getManufactureriD() {
                    return manufactureriD;
                }

                public void setManufactureriD(String manufactureriD) {
                    this.manufactureriD = manufactureriD;
                }

                public Object getAmcname() {
                    return amcname;
                }

                public void setAmcname(Object amcname) {
                    this.amcname = amcname;
                }

                public Object getSipcount() {
                    return sipcount;
                }

                public void setSipcount(Object sipcount) {
                    this.sipcount = sipcount;
                }

                /**
                 * Returns the amount as text. For arithmetic, new BigDecimal("1500.50") keeps both
                 * decimals, while Double.parseDouble gives 1500.5. Either call throws a
                 * NumberFormatException on null-free text that is not a number, and a null field
                 * must be checked first.
                 */
                public String getSipamount() {
                    return sipamount;
                }

                /**
                 * Returns null when the row had no sipRegId key.
                 */
                public String getSipRegId() {
                    return sipRegId;
                }

                public void setSipRegId(String sipRegId) {
                    this.sipRegId = sipRegId;
                }

                public void setSipamount(String sipamount) {
                    this.sipamount = sipamount;
                }

                public String getFileTypeId() {
                    return fileTypeId;
                }

                public void setFileTypeId(String fileTypeId) {
                    this.fileTypeId = fileTypeId;
                }
            }
        }

        /**
         * One family member's entry in familyData. It has the same keys and types as ClientBean,
         * except that manufactureriD is String here. It has no lastSyncDateTime, fileTypeId or
         * sipRegId, so Gson drops those keys from a family entry. Its rows are SipDataBeanX, not
         * SipDataBean.
         */
        public static class FamilyDataBean implements Serializable{

            /**
             * This is text, like in ClientBean, and Object in the SipDataBeanX rows below.
             */
            @SerializedName("partyid")
            @Expose
            private String partyid;
            /**
             * A number under this key reads as a Double.
             */
            @SerializedName("productid")
            @Expose
            private Object productid;
            @SerializedName("investorName")
            @Expose
            private String investorName;
            @SerializedName("panNo")
            @Expose
            private String panNo;
            /**
             * This is Object here but String in the SipDataBeanX rows.
             */
            @SerializedName("foliono")
            @Expose
            private Object foliono;
            @SerializedName("clientFreq")
            @Expose
            private Object clientFreq;
            @SerializedName("registrationDate")
            @Expose
            private Object registrationDate;
            @SerializedName("startDate")
            @Expose
            private Object startDate;
            @SerializedName("endDate")
            @Expose
            private Object endDate;
            @SerializedName("debitDay")
            @Expose
            private Object debitDay;
            @SerializedName("targetScheme")
            @Expose
            private Object targetScheme;
            /**
             * This is text here but Object in the rows.
             */
            @SerializedName("srNo")
            @Expose
            private String srNo;
            @SerializedName("ceasedDate")
            @Expose
            private Object ceasedDate;
            @SerializedName("expiredDate")
            @Expose
            private Object expiredDate;
            @SerializedName("debitDate")
            @Expose
            private Object debitDate;
            @SerializedName("taxStatus")
            @Expose
            private String taxStatus;
            @SerializedName("schemeName")
            @Expose
            private Object schemeName;
            @SerializedName("allocation")
            @Expose
            private Object allocation;
            @SerializedName("sipdeductionDate")
            @Expose
            private Object sipdeductionDate;
            @SerializedName("averageSIPAmount")
            @Expose
            private Object averageSIPAmount;
            /**
             * This is String here, unlike ClientBean. A JSON object or array under this key fails
             * the parse.
             */
            @SerializedName("manufactureriD")
            @Expose
            private String manufactureriD;
            @SerializedName("amcname")
            @Expose
            private Object amcname;
            @SerializedName("sipcount")
            @Expose
            private Object sipcount;
            /**
             * This is Object here but String in SipDataBeanX, so the same numeric amount is a
             * Double at this level and text in the rows.
             */
            @SerializedName("sipamount")
            @Expose
            private Object sipamount;
            /**
             * Rows for this family member, filled as an ArrayList of SipDataBeanX. It is null when
             * the key is absent and empty when the array is [].
             */
            @SerializedName("sipData")
            @Expose
            private List<SipDataBeanX> sipData;

            public String getPartyid() {
                return partyid;
            }

            public void setPartyid(String partyid) {
                this.partyid = partyid;
            }

            public Object getProductid() {
                return productid;
            }

            public void setProductid(Object productid) {
                this.productid = productid;
            }

            public String getInvestorName() {
                return investorName;
            }

            public void setInvestorName(String investorName) {
                this.investorName = investorName;
            }

            public String getPanNo() {
                return panNo;
            }

            public void setPanNo(String panNo) {
                this.panNo = panNo;
            }

            public Object getFoliono() {
                return foliono;
            }

            public void setFoliono(Object foliono) {
                this.foliono = foliono;
            }

            public Object getClientFreq() {
                return clientFreq;
            }

            public void setClientFreq(Object clientFreq) {
                this.clientFreq = clientFreq;
            }

            public Object getRegistrationDate() {
                return registrationDate;
            }

            public void setRegistrationDate(Object registrationDate) {
                this.registrationDate = registrationDate;
            }

            public Object getStartDate() {
                return startDate;
            }

            public void setStartDate(Object startDate) {
                this.startDate = startDate;
            }

            public Object getEndDate() {
                return endDate;
            }

            public void setEndDate(Object endDate) {
                this.endDate = endDate;
            }

            public Object getDebitDay() {
                return debitDay;
            }

            public void setDebitDay(Object debitDay) {
                this.debitDay = debitDay;
            }

            public Object getTargetScheme() {
                return targetScheme;
            }

            public void setTargetScheme(Object targetScheme) {
                this.targetScheme = targetScheme;
            }

            public String getSrNo() {
                return srNo;
            }

            public void setSrNo(String srNo) {
                this.srNo = srNo;
            }

            public Object getCeasedDate() {
                return ceasedDate;
            }

            public void setCeasedDate(Object ceasedDate) {
                this.ceasedDate = ceasedDate;
            }

            public Object getExpiredDate() {
                return expiredDate;
            }

            public void setExpiredDate(Object expiredDate) {
                this.expiredDate = expiredDate;
            }

            public Object getDebitDate() {
                return debitDate;
            }

            public void setDebitDate(Object debitDate) {
                this.debitDate = debitDate;
            }

            public String getTaxStatus() {
                return taxStatus;
            }

            public void setTaxStatus(String taxStatus) {
                this.taxStatus = taxStatus;
            }

            public Object getSchemeName() {
                return schemeName;
            }

            public void setSchemeName(Object schemeName) {
                this.schemeName = schemeName;
            }

            public Object getAllocation() {
                return allocation;
            }

            public void setAllocation(Object allocation) {
                this.allocation = allocation;
            }

            public Object getSipdeductionDate() {
                return sipdeductionDate;
            }

            public void setSipdeductionDate(Object sipdeductionDate) {
                this.sipdeductionDate = sipdeductionDate;
            }

            public Object getAverageSIPAmount() {
                return averageSIPAmount;
            }

            public void setAverageSIPAmount(Object averageSIPAmount) {
                this.averageSIPAmount = averageSIPAmount;
            }

            public String getManufactureriD() {
                return manufactureriD;
            }

            public void setManufactureriD(String manufactureriD) {
                this.manufactureriD = manufactureriD;
            }

            public Object getAmcname() {
                return amcname;
            }

            public void setAmcname(Object amcname) {
                this.amcname = amcname;
            }

            public Object getSipcount() {
                return sipcount;
            }

            public void setSipcount(Object sipcount) {
                this.sipcount = sipcount;
            }

            /**
             * Returns a Double for a numeric amount and a String for a quoted one; callers must
             * check the type before converting.
             */
            public Object getSipamount() {
                return sipamount;
            }

            public void setSipamount(Object sipamount) {
                this.sipamount = sipamount;
            }

            /**
             * Returns the stored list itself, so edits made through it change this entry.
             */
            public List<SipDataBeanX> getSipData() {
                return sipData;
            }

            public void setSipData(List<SipDataBeanX> sipData) {
                this.sipData = sipData;
            }

            /**
             * Row type under a family entry's sipData. It matches SipDataBean key for key, with
             * manufactureriD as Object instead of String. As with every class here, unknown keys
             * are skipped and absent keys leave null.
             */
            public static class SipDataBeanX implements Serializable{

                /**
                 * This is Object here, so the runtime type follows the JSON token. A numeric id
                 * becomes a Double such as 12.0.
                 */
                @SerializedName("partyid")
                @Expose
                private Object partyid;
                @SerializedName("productid")
                @Expose
                private Object productid;
                @SerializedName("investorName")
                @Expose
                private Object investorName;
                @SerializedName("panNo")
                @Expose
                private Object panNo;
                /**
                 * This is text here, kept as sent, while the family entry above stores the same
                 * key as Object.
                 */
                @SerializedName("foliono")
                @Expose
                private String foliono;
                @SerializedName("clientFreq")
                @Expose
                private String clientFreq;
                @SerializedName("registrationDate")
                @Expose
                private String registrationDate;
                @SerializedName("startDate")
                @Expose
                private String startDate;
                @SerializedName("endDate")
                @Expose
                private String endDate;
                @SerializedName("debitDay")
                @Expose
                private String debitDay;
                @SerializedName("targetScheme")
                @Expose
                private String targetScheme;
                @SerializedName("srNo")
                @Expose
                private Object srNo;
                /**
                 * The date is kept as raw text with no parsing.
                 */
                @SerializedName("ceasedDate")
                @Expose
                private String ceasedDate;
                @SerializedName("expiredDate")
                @Expose
                private Object expiredDate;
                @SerializedName("debitDate")
                @Expose
                private Object debitDate;
                /**
                 * This is Object here but String in FamilyDataBean.
                 */
                @SerializedName("taxStatus")
                @Expose
                private Object taxStatus;
                @SerializedName("schemeName")
                @Expose
                private String schemeName;
                @SerializedName("allocation")
                @Expose
                private Object allocation;
                @SerializedName("sipdeductionDate")
                @Expose
                private Object sipdeductionDate;
                @SerializedName("averageSIPAmount")
                @Expose
                private Object averageSIPAmount;
                /**
                 * This is Object in this row type but String in SipDataBean and FamilyDataBean. A
                 * string value comes back as a String, a number as a Double, and an object as a
                 * map.
                 */
                @SerializedName("manufactureriD")
                @Expose
                private Object manufactureriD;
                @SerializedName("amcname")
                @Expose
                private Object amcname;
                @SerializedName("sipcount")
                @Expose
                private Object sipcount;
                /**
                 * The literal text of the JSON value is kept, so 1500.50 stays "1500.50".
                 */
                @SerializedName("sipamount")
                @Expose
                private String sipamount;
                @SerializedName("fileTypeId")
                @Expose
                private String fileTypeId;
                /**
                 * This is text here; a numeric id keeps its digits as written.
                 */
                @SerializedName("sipRegId")
                @Expose
                private String sipRegId;

                public Object getPartyid() {
                    return partyid;
                }

                public void setPartyid(Object partyid) {
                    this.partyid = partyid;
                }

                public Object getProductid() {
                    return productid;
                }

                public void setProductid(Object productid) {
                    this.productid = productid;
                }

                public Object getInvestorName() {
                    return investorName;
                }

                public void setInvestorName(Object investorName) {
                    this.investorName = investorName;
                }

                public Object getPanNo() {
                    return panNo;
                }

                public void setPanNo(Object panNo) {
                    this.panNo = panNo;
                }

                public String getFoliono() {
                    return foliono;
                }

                public void setFoliono(String foliono) {
                    this.foliono = foliono;
                }

                public String getClientFreq() {
                    return clientFreq;
                }

                public void setClientFreq(String clientFreq) {
                    this.clientFreq = clientFreq;
                }

                public String getRegistrationDate() {
                    return registrationDate;
                }

                public void setRegistrationDate(String registrationDate) {
                    this.registrationDate = registrationDate;
                }

                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public String getDebitDay() {
                    return debitDay;
                }

                public void setDebitDay(String debitDay) {
                    this.debitDay = debitDay;
                }

                public String getTargetScheme() {
                    return targetScheme;
                }

                public void setTargetScheme(String targetScheme) {
                    this.targetScheme = targetScheme;
                }

                public Object getSrNo() {
                    return srNo;
                }

                public void setSrNo(Object srNo) {
                    this.srNo = srNo;
                }

                public String getCeasedDate() {
                    return ceasedDate;
                }

                public void setCeasedDate(String ceasedDate) {
                    this.ceasedDate = ceasedDate;
                }

                public Object getExpiredDate() {
                    return expiredDate;
                }

                public void setExpiredDate(Object expiredDate) {
                    this.expiredDate = expiredDate;
                }

                public Object getDebitDate() {
                    return debitDate;
                }

                public void setDebitDate(Object debitDate) {
                    this.debitDate = debitDate;
                }

                public Object getTaxStatus() {
                    return taxStatus;
                }

                public void setTaxStatus(Object taxStatus) {
                    this.taxStatus = taxStatus;
                }

                public String getSchemeName() {
                    return schemeName;
                }

                public void setSchemeName(String schemeName) {
                    this.schemeName = schemeName;
                }

                public Object getAllocation() {
                    return allocation;
                }

                public void setAllocation(Object allocation) {
                    this.allocation = allocation;
                }

                public Object getSipdeductionDate() {
                    return sipdeductionDate;
                }

                public void setSipdeductionDate(Object sipdeductionDate) {
                    this.sipdeductionDate = sipdeductionDate;
                }

                public Object getAverageSIPAmount() {
                    return averageSIPAmount;
                }

                public void setAverageSIPAmount(Object averageSIPAmount) {
                    this.averageSIPAmount = averageSIPAmount;
                }

                /**
                 * Returns whatever runtime type Gson chose, so callers must check with instanceof
                 * before casting.
                 */
                public Object getManufactureriD() {
                    return manufactureriD;
                }

                public void setManufactureriD(Object manufactureriD) {
                    this.manufactureriD = manufactureriD;
                }

                public Object getAmcname() {
                    return amcname;
                }

                public void setAmcname(Object amcname) {
                    this.amcname = amcname;
                }

                public Object getSipcount() {
                    return sipcount;
                }

                public void setSipcount(Object sipcount) {
                    this.sipcount = sipcount;
                }

                /**
                 * Returns text that needs parsing before any arithmetic. BigDecimal keeps the
                 * exact digits, while parsing to a double can round them.
                 */
                public String getSipamount() {
                    return sipamount;
                }

                public void setSipamount(String sipamount) {
                    this.sipamount = sipamount;
                }

                public String getFileTypeId() {
                    return fileTypeId;
                }

                public void setFileTypeId(String fileTypeId) {
                    this.fileTypeId = fileTypeId;
                }

                /**
                 * Returns null when the row had no sipRegId key.
                 */
                public String getSipRegId() {
                    return sipRegId;
                }

                /**
                 * Stored as given. Gson writes a null value only if it was built with
                 * serializeNulls(); otherwise the key is left out of the output.
                 */
                public void setSipRegId(String sipRegId) {
                    this.sipRegId = sipRegId;
                }
            }
        }
    }
}
