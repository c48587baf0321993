/*
 * Shows the user's family portfolio list from data already cached in DatabaseManager; it makes no
 * network call of its own. onCreateView wires up the views, sets a "Data Loaded as on" label from
 * the application's last sync time, then reads the cached portfolio once. An AdapterFamilyList is
 * set on the vertical RecyclerView only when the first entry has family members.
 */
package com.norravik.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.adapter.AdapterFamilyList;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.response.PortFolioResponse;
import com.norravik.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClientListFragment extends Fragment {
    TextView textViewdate;
    AdapterFamilyList adapterFamilyList;
    private CustomTextView txtMessage;
    private TextView below_text;
    private ImageView folio_image;
    private RecyclerView familyRecyclerView;
    /**
     * Set by bindData to record whether the database held any portfolio entries.
     */
    boolean isDataAvailableInDabase = false;
    private ViewFlipper viewFlipper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        init(view);
        // Data is read once here. onResume does not reload it, so the list reflects the cache as
        // it was when the view was created.
        bindData();

        return view;
    }

    private void init(View view) {
        familyRecyclerView = view.findViewById(R.id.familyRecyclerView);
        familyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        txtMessage = (CustomTextView) view.findViewById(R.id.txtMessage);
        below_text = (TextView) view.findViewById(R.id.below_text);
        folio_image = (ImageView) view.findViewById(R.id.folio_image);
        try {
            // The label formats the last sync time as day, month, year and 12-hour time. A
            // formatting error is printed and leaves the label as the layout defines it.
            below_text.setText("Data Loaded as on " + Utils.getStringFromMilli("dd/MM/yyyy hh:mm a", OFAApplication.getInstance().getLastSyncDateTime_date()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        textViewdate = view.findViewById(R.id.txtdateID);
        // Today's date is built as "As On dd/MM/yy", but the view is then set GONE, so it takes no
        // space in the layout.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
        String currentDate = sdf.format(new Date());
        StringBuilder textDateBuilder = new StringBuilder();
        textDateBuilder.append("As On ").append(currentDate);
        textViewdate.setText(textDateBuilder.toString());
        textViewdate.setVisibility(View.GONE);

        folio_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tooltip shows only the hour and minute of the last sync, above the icon.
                Utils.showToolTip(folio_image, "Data on this page is shown as on " + Utils.getStringFromMilli("hh:mm a", OFAApplication.getInstance().getLastSyncDateTime_date()), Gravity.TOP, getActivity());
            }
        });

    }

    /**
     * get(0) needs a non-empty list; bindData checks size() > 0 before calling this method. If the
     * first entry has no family members, no adapter is set and the list stays empty.
     */
    private void initFamilyDataChart(PortFolioResponse portFolioResponse) {
        if (portFolioResponse != null && portFolioResponse.getResponseListObject() != null && portFolioResponse.getResponseListObject().get(0).getFamilyMemberPortfolioData().size() > 0) {
            adapterFamilyList = new AdapterFamilyList(getContext(), portFolioResponse);
            familyRecyclerView.setAdapter(adapterFamilyList);
        }
    }

    private void bindData() {
        // A detached fragment has no activity to open the database with, so nothing is loaded.
        if (getActivity() != null) {
            PortFolioResponse portFolioResponse = DatabaseManager.getInstance(getActivity()).getPortfolioData();
            if (portFolioResponse != null && portFolioResponse.getResponseListObject() != null && portFolioResponse.getResponseListObject().size() > 0) {
                isDataAvailableInDabase = true;
                initFamilyDataChart(portFolioResponse);
            } else {
                isDataAvailableInDabase = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
