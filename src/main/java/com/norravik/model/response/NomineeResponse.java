/*
 * Decodes a nominee lookup reply into a status, an untyped reason code and response object, and a
 * list of nominee beans, and offers two name-based lookups over that list. Both lookups scan the
 * list in order and match the nominee name without regard to case. Each turns an int field of the
 * first hit into a String, and returns null when nothing matches.
 */
package com.norravik.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NomineeResponse implements Serializable{
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("reasonCode")
    @Expose
    private Object reasonCode;
    @SerializedName("responseObject")
    @Expose
    private Object responseObject;
    private List<ResponseListObjectBean> responseListObject;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(Object reasonCode) {
        this.reasonCode = reasonCode;
    }

    public Object getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(Object responseObject) {
        this.responseObject = responseObject;
    }

    public List<ResponseListObjectBean> getResponseListObject() {
        return responseListObject;
    }

    public void setResponseListObject(List<ResponseListObjectBean> responseListObject) {
        this.responseListObject = responseListObject;
    }

    /**
     * Example: with beans ("Asha", relation 2) then ("ASHA", relation 5), a call with "asha"
     * returns "2" from the first. A null list, or a bean whose name is null, throws
     * NullPointerException. A null argument matches nothing and yields null.
     */
    public String getRelationShipName(String name)
    {
      for (ResponseListObjectBean bean: getResponseListObject())
      {
          if(bean.getNomineeName().equalsIgnoreCase(name))
          {
              return  ""+bean.getNomineeRelationId();
          }
      }
      return null;
    }
    /**
     * Same scan as getRelationShipName but returns partyId. A partyId missing from the JSON stays
     * 0 in the bean, so a match can return "0".
     */
    public String getPartyId(String name)
    {
        for (ResponseListObjectBean bean: getResponseListObject())
        {
            if(bean.getNomineeName().equalsIgnoreCase(name))
            {
                return  ""+bean.getPartyId();
            }
        }
        return null;
    }

    /**
     * Static nested class, so beans need no enclosing NomineeResponse and serialize on their own.
     * Its int fields read 0 when their keys are absent.
     */
    public static class ResponseListObjectBean implements Serializable{

        @SerializedName("nomineeName")
        @Expose
        private String nomineeName;
        @SerializedName("nomineeRelationId")
        @Expose
        private int nomineeRelationId;
        @SerializedName("nomineeRelation")
        @Expose
        private String nomineeRelation;
        @SerializedName("partyId")
        @Expose
        private int partyId;

        public int getPartyId() {
            return partyId;
        }

        public void setPartyId(int partyId) {
            this.partyId = partyId;
        }

        public String getNomineeName() {
            return nomineeName;
        }

        public void setNomineeName(String nomineeName) {
            this.nomineeName = nomineeName;
        }

        public int getNomineeRelationId() {
            return nomineeRelationId;
        }

        public void setNomineeRelationId(int nomineeRelationId) {
            this.nomineeRelationId = nomineeRelationId;
        }

        public String getNomineeRelation() {
            return nomineeRelation;
        }

        public void setNomineeRelation(String nomineeRelation) {
            this.nomineeRelation = nomineeRelation;
        }
    }
}
