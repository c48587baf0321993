/*
 * Holds one family member's ID, name, list of scheme entries and a total amount kept as text, each
 * mapped to a same-named JSON key through Gson annotations. It has no logic of its own: each
 * getter returns the stored reference and each setter replaces it.
 */
package com.norravik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norravik.model.response.SchemeDataModel;

import java.io.Serializable;
import java.util.ArrayList;

public class FamilyMamberModel implements Serializable {
    @SerializedName("memberId")
    @Expose

    private String memberId;
    @SerializedName("memberName")
    @Expose

    private String memberName;
    /**
     * Java serialization of this object also writes each SchemeDataModel in the list, so those
     * elements must be serializable as well; the list stays null until set.
     */
    @SerializedName("mySipSchemeList")
    @Expose

    private ArrayList<SchemeDataModel> mySipSchemeList;
    @SerializedName("singleMemberTotalSipAmount")
    @Expose

    private String singleMemberTotalSipAmount;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public ArrayList<SchemeDataModel> getMySipSchemeList() {
        return mySipSchemeList;
    }

    public void setMySipSchemeList(ArrayList<SchemeDataModel> mySipSchemeList) {
        this.mySipSchemeList = mySipSchemeList;
    }

    public String getSingleMemberTotalSipAmount() {
        return singleMemberTotalSipAmount;
    }

    public void setSingleMemberTotalSipAmount(String singleMemberTotalSipAmount) {
        this.singleMemberTotalSipAmount = singleMemberTotalSipAmount;
    }

}
