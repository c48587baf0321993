/*
 * Builds one factsheet page as a vertical list of label and value text pairs. newInstance stores
 * the page type in the fragment arguments, and onCreateView inflates the layout and keeps its list
 * container. bindData runs on every resume and each time the page becomes visible; it clears the
 * list and refills it from data held by OFAApplication. addRow appends each pair and drops blank
 * values. The static schemeContainer is written by every instance and read from outside the class.
 */
package com.norravik.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.norravik.R;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomTextView;
import com.norravik.model.response.InvestorDetailDataResponse;
import com.norravik.model.response.SchemeInvestorDataModel;

import java.util.Map;

/**
 * A factsheet page of AssetDetailActivity: "scheme" shows the scheme data that
 * getSchemeInvestorData left in OFAApplication, "investment" the holders, bank and nominees from
 * getSchemeInvestorDataClient. schemeContainer is the pager holding the page, which
 * AssetDetailActivity hides when there is no scheme data.
 */
public class SchemeDetailFragment extends Fragment {

    /**
     * Static, so all pages share one slot and the last page to build its view wins. onDestroyView
     * clears it only when the activity is gone, finishing or being recreated.
     */
    public static View schemeContainer;
    private static final String DETAIL_TYPE = "detailType";
    private LinearLayout detailList;

    /**
     * Any type other than "investment" (compared ignoring case) shows the scheme branch of
     * bindData. The type is kept in the arguments Bundle so it is still there when the framework
     * recreates the fragment.
     */
    public static SchemeDetailFragment newInstance(String detailType) {
        SchemeDetailFragment fragment = new SchemeDetailFragment();
        Bundle args = new Bundle();
        args.putString(DETAIL_TYPE, detailType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwritten on every onCreateView with this page's parent, which for a pager page is the
        // pager itself.
        schemeContainer = container;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_scheme_detail, container, false);
        detailList = (LinearLayout) view.findViewById(R.id.schemeDetailList);
        return view;
    }

    /**
     * The data arrives after the pages are built, so the page is filled again when it is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView has set detailList; calling bindData
        // then would throw a NullPointerException.
        if (isVisibleToUser && detailList != null) {
            bindData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check comes first so the later calls cannot throw. While the activity stays
        // alive (for example a page scrolled out of the pager), the container is kept for the
        // pages that remain.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isChangingConfigurations()) {
            schemeContainer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView always runs before onResume, so detailList is set here.
        bindData();
    }

    private void bindData() {
        // Clearing first keeps repeated calls (resume followed by becoming visible) from stacking
        // a second copy of every row.
        detailList.removeAllViews();
        // Without arguments the page falls back to the scheme branch.
        String detailType = getArguments() != null ? getArguments().getString(DETAIL_TYPE) : "scheme";
        if ("investment".equalsIgnoreCase(detailType)) {
            InvestorDetailDataResponse investor = OFAApplication.getInstance().getInvestmentSchemeInvestorData();
            // With no investor reply yet the list stays empty; the next resume or visibility
            // change tries again.
            if (investor == null || investor.getResponseObject() == null) {
                return;
            }
            InvestorDetailDataResponse.ResponseObjectBean data = investor.getResponseObject();
            // addRow drops null or blank values, so a sole holder shows no second or third holder
            // rows and no PAN rows for them.
            addRow("First Holder", data.getFirstHolderName());
            addRow("First Holder PAN", data.getFirstHolderPanNo());
            addRow("Tax Status", data.getFirstHolderTaxStatus());
            addRow("Second Holder", data.getSecondHolderName());
            addRow("Second Holder PAN", data.getSecondHolderPanNo());
            addRow("Third Holder", data.getThirdHolderName());
            addRow("Third Holder PAN", data.getThirdHolderPanNo());
            addRow("Mode of Holding", data.getModeOfHolding());
            addRow("Bank", data.getBankName());
            addRow("Account No.", data.getAccountNo());
            addRow("First Nominee", data.getFirstNominee());
            addRow("Second Nominee", data.getSecondNominee());
            addRow("Third Nominee", data.getThirdNominee());
        } else {
            SchemeInvestorDataModel.ResponseObject scheme = OFAApplication.getInstance().getGlobalSchemeInvestorData();
            if (scheme == null) {
                return;
            }
            // Every member the scheme record holds, under its own name.
            for (Map.Entry<String, JsonElement> field : new Gson().toJsonTree(scheme).getAsJsonObject().entrySet()) {
                // The Gson tree uses each member's JSON name as the label, leaves out null members
                // by default, and skips nested objects and arrays through this check. Numbers and
                // booleans become text, for example 12.5 gives "12.5" and true gives "true".
                if (field.getValue().isJsonPrimitive()) {
                    addRow(field.getKey(), field.getValue().getAsString());
                }
            }
        }
    }

    /**
     * Appends two views per value, the label and then the value. A null, empty or whitespace-only
     * value such as "  " adds nothing, so missing data leaves no empty rows.
     */
    private void addRow(String label, String value) {
        if (value == null || value.trim().length() == 0) {
            return;
        }
        CustomTextView txtLabel = new CustomTextView(getActivity(), null);
        txtLabel.setText(label);
        // setPadding takes pixels; the 16 on top separates each pair from the one above it.
        txtLabel.setPadding(0, 16, 0, 0);
        CustomTextView txtValue = new CustomTextView(getActivity(), null);
        txtValue.setText(value);
        // Passing the current typeface keeps the view's font family and only makes the value bold.
        txtValue.setTypeface(txtValue.getTypeface(), Typeface.BOLD);
        detailList.addView(txtLabel);
        detailList.addView(txtValue);
    }
}
