/*
 * Keeps two lists: allInsights as handed in, and shownInsights, the part that select picks using
 * the current query and isFavorite. Every change of input recomputes shownInsights through select,
 * whether it is new data, a favourite toggle, a star tap or a filter run. Counting and binding
 * read only shownInsights. A row tap gathers the insight's video, blog and pdf links into
 * InsightModel items for AdapterRowInsight, which either opens one link through its static open or
 * lists several in a popup.
 */
package com.norravik.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.customview.CustomTextView;
import com.norravik.manager.DatabaseManager;
import com.norravik.model.InsightModel;
import com.norravik.model.response.KnowledgeBoxRes;
import com.norravik.model.response.KnowledgeBoxRes.ResponseListObjectBean.UrlInfoListBean;
import com.norravik.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The knowledge box: one row (isList) or tile per insight with its title, its links and a
 * favourite star. Shown are the insights whose title holds the search text and, while
 * isFavorite is on, that are favourites. A tap opens the only link, or lists the links in a
 * popup.
 */
public class AdapterKnowledge extends RecyclerView.Adapter<AdapterKnowledge.ViewHolder> implements Filterable {

    /**
     * Read by select. Setting it directly takes effect only at the next select, whereas
     * toggleFavorite also redraws.
     */
    public boolean isFavorite;
    /**
     * getItemViewType switches layouts on this flag, so after changing it the caller must notify
     * the adapter before the rows change.
     */
    public boolean isList = true;
    private final Activity activity;
    private List<KnowledgeBoxRes.ResponseListObjectBean> allInsights = new ArrayList<>();
    private List<KnowledgeBoxRes.ResponseListObjectBean> shownInsights = new ArrayList<>();
    /**
     * The last search text the filter published. It starts empty, which every title contains, and
     * select reuses it so that favourite changes keep the current search.
     */
    private String query = "";

    public AdapterKnowledge(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param insights the stored insights; null when none are stored
     */
    public void setListKnowledgeResponse(List<KnowledgeBoxRes.ResponseListObjectBean> insights) {
        // Nothing is redrawn here, so the caller has to notify the adapter after handing in new
        // data.
        allInsights = insights == null ? new ArrayList<KnowledgeBoxRes.ResponseListObjectBean>() : insights;
        shownInsights = select(query);
    }

    public void toggleFavorite() {
        isFavorite = !isFavorite;
        shownInsights = select(query);
        notifyDataSetChanged();
    }

    private List<KnowledgeBoxRes.ResponseListObjectBean> select(String text) {
        List<KnowledgeBoxRes.ResponseListObjectBean> selected = new ArrayList<>();
        for (KnowledgeBoxRes.ResponseListObjectBean insight : allInsights) {
            // Both tests must pass. With isFavorite off, every insight passes the first, and the
            // title match ignores case, so a query "Tax" keeps a title "Save tax early".
            if ((!isFavorite || "1".equals(insight.getFavFlag())) && title(insight).toLowerCase().contains(text.toLowerCase())) {
                selected.add(insight);
            }
        }
        return selected;
    }

    private static String title(KnowledgeBoxRes.ResponseListObjectBean insight) {
        // The scheme name is used only when the title is empty.
        return insight.getTitle().length() > 0 ? insight.getTitle() : insight.getSchemeName();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                FilterResults results = new FilterResults();
                // performFiltering runs on a worker thread, and select only reads allInsights and
                // isFavorite. The result is applied on the main thread in publishResults.
                results.values = select(text.toString());
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                // The query is kept only once results are published, so a later favourite change
                // selects with the same search.
                query = text.toString();
                shownInsights = (List<KnowledgeBoxRes.ResponseListObjectBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so onCreateViewHolder inflates it directly and
        // RecyclerView keeps list and grid holders apart.
        return isList ? R.layout.row_adapter_knowledge_list : R.layout.row_adapter_knowledge_grid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final KnowledgeBoxRes.ResponseListObjectBean insight = shownInsights.get(position);
        final UrlInfoListBean urls = insight.getUrlInfoList();
        holder.txtKnowledgeTitle.setText(title(insight));
        holder.txtKnowledgeLinks.setText("Video " + urls.getVideoURLArray().size() + " | Blog "
                + urls.getBlogURLArray().size() + " | Pdf " + urls.getPdfURLArray().size());
        holder.imgKnowledgeFavorite.setImageResource("1".equals(insight.getFavFlag()) ? R.drawable.favorite : R.drawable.favorite_disable);
        holder.imgKnowledgeFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between "1" and "0", and any other stored value counts as not favourite
                // and becomes "1".
                insight.setFavFlag("1".equals(insight.getFavFlag()) ? "0" : "1");
                DatabaseManager.getInstance(activity).updateKnowledgeBox(insight);
                // Selecting again drops a just-unstarred insight at once while only favourites are
                // shown.
                shownInsights = select(query);
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<InsightModel> links = new ArrayList<>();
                for (UrlInfoListBean.VideoURLArrayBean url : urls.getVideoURLArray()) {
                    links.add(link("video", url.getUrl(), url.getUrlId(), url.getIsViewed()));
                }
                for (UrlInfoListBean.BlogURLArrayBean url : urls.getBlogURLArray()) {
                    links.add(link("blog", url.getUrl(), url.getUrlId(), url.getIsViewed()));
                }
                for (UrlInfoListBean.PdfURLArrayBean url : urls.getPdfURLArray()) {
                    links.add(link("pdf", url.getUrl(), url.getUrlId(), url.getIsViewed()));
                }
                // Offline nothing opens and a toast shows. Online, an insight with no links does
                // nothing.
                if (!Utils.isNetworkAvailable()) {
                    Utils.showAToast(activity, activity.getString(R.string.msg_internet_not_available));
                } else if (links.size() == 1) {
                    AdapterRowInsight.open(activity, links.get(0), title(insight));
                } else if (links.size() > 1) {
                    showLinks(title(insight), links);
                }
            }
        });
    }

    private static InsightModel link(String type, String url, String urlId, String isViewed) {
        InsightModel model = new InsightModel();
        model.setType(type);
        model.setUrl(url);
        model.setKnowledgeBoxID(urlId);
        // The "IN" flag and the URL id are what AdapterRowInsight.open sends with the view count.
        model.setFlag("IN");
        model.setIsViewed(isViewed);
        return model;
    }

    private void showLinks(String title, List<InsightModel> links) {
        View popupView = LayoutInflater.from(activity).inflate(R.layout.layout_insight_dialog, null);
        final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set alongside setOutsideTouchable so that touches outside the
        // popup dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        ((TextView) popupView.findViewById(R.id.insight_title)).setText(title);
        popupView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        RecyclerView recyclerView = popupView.findViewById(R.id.insight_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The popup is passed in so that a tapped link can close it.
        recyclerView.setAdapter(new AdapterRowInsight(links, activity, popup));
        // Centred over the activity's decor view and sized to fill the window, as set in the
        // constructor.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public int getItemCount() {
        return shownInsights.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomTextView txtKnowledgeTitle, txtKnowledgeLinks;
        ImageView imgKnowledgeFavorite;

        ViewHolder(View itemView) {
            super(itemView);
            txtKnowledgeTitle = itemView.findViewById(R.id.txtKnowledgeTitle);
            txtKnowledgeLinks = itemView.findViewById(R.id.txtKnowledgeLinks);
            imgKnowledgeFavorite = itemView.findViewById(R.id.imgKnowledgeFavorite);
        }
    }
}
