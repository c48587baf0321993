/*
 * Opens the recommendation detail screen with a row parsed from JSON, then checks which link cards
 * show and what each opens: a player activity for the video, ACTION_VIEW for the PDF, the in-app
 * web view for a blog, or a popup when a list holds several links. open() waits for the scheme
 * name, and clicked() returns the intent a card tap started.
 */
package com.norravik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norravik.AppTestCase;
import com.norravik.R;
import com.norravik.model.response.OFARecommendationList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class OfaRecommendationDetailActivityTest extends AppTestCase {

    /** Opened with the extras the recommendation list would send: the list row and its product id. */
    private static OfaRecommendationDetailActivity open(String row) {
        signIn();
        // Gson accepts the single-quoted JSON because fromJson reads leniently; the parsed row
        // becomes the "reccomondationResponse" extra, and productId 504 is also passed on its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfaRecommendationDetailActivity.class)
                .putExtra("productId", "504")
                .putExtra("reccomondationResponse", new Gson().fromJson(row, OFARecommendationList.ResponseListObjectBean.class));
        OfaRecommendationDetailActivity a = Robolectric.buildActivity(OfaRecommendationDetailActivity.class, intent).setup().get();
        waitFor(() -> "Kestrel Flexi Cap Fund - Growth".equals(((TextView) a.findViewById(R.id.mfcorner_scheme)).getText().toString()));
        return a;
    }

    private static Intent clicked(OfaRecommendationDetailActivity a, int card) {
        a.findViewById(card).performClick();
        // Each call takes the next started intent off the shadow's queue, so taps must be checked
        // in the order they were made.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void opensTheVideoThePdfAndTheBlog() {
        OfaRecommendationDetailActivity a = open("{'productId':504,'pdfURLList':[{'url':'https://docs.example/f.pdf'}],"
                + "'videoURLList':[{'url':'https://video.example/watch?v=kestrel-flexi'}],'blogURLList':[{'url':'https://blog.example/b'}]}");
        assertEquals("Flexible mandate with a steady long-term record across market cycles.",
                ((TextView) a.findViewById(R.id.mfcorner_arrational)).getText().toString());
        // The investor's own holding of the fund, in folio KS7788990011 (other tests may have bought more of it).
        String held = text(a, R.id.mfcorner_curntvalue) + " " + text(a, R.id.mfcorner_investedvalue) + " " + text(a, R.id.mfcorner_unit);
        // The holding is matched by shape because other tests may change it: values with no
        // leading zero and optional commas, units with two decimals, e.g. "1,25,430 1,00,000
        // 842.17"; the first argument prints the actual string on failure.
        assertTrue(held, held.matches("[1-9][\\d,]* [1-9][\\d,]* [1-9]\\d*\\.\\d\\d"));

        Intent video = clicked(a, R.id.recommendation_detail_video);
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, video).setup().get();
        // The player shows the id taken from the URL's v parameter.
        assertEquals("YouTube video kestrel-flexi", ((TextView) player.findViewById(R.id.youtube_view)).getText().toString());
        // The overflow's Play video opens the same video.
        shadowOf(a).clickMenuItem(R.id.action_play);
        assertEquals(video.getStringExtra("videoUrl"), shadowOf(a).getNextStartedActivity().getStringExtra("videoUrl"));

        assertEquals("https://docs.example/f.pdf", clicked(a, R.id.recommendation_detail_pdf).getDataString());
        Intent blog = clicked(a, R.id.recommendation_detail_blog);
        assertEquals(WebViewActivity.class.getName(), blog.getComponent().getClassName());
        assertEquals("https://blog.example/b", blog.getStringExtra("url"));
    }

    @Test
    public void aRecommendationWithoutLinkListsOpensWithoutThoseItems() {
        OfaRecommendationDetailActivity a = open("{'productId':504}");
        // The row has only productId, so absent link lists must be treated like empty ones: the
        // screen still opens, hides the video card and hides the Play menu item.
        assertEquals(View.GONE, a.findViewById(R.id.recommendation_detail_video).getVisibility());
        assertFalse(shadowOf(a).getOptionsMenu().findItem(R.id.action_play).isVisible());
    }

    @Test
    public void severalLinksArePickedFromAListAndNoneHideTheCard() {
        OfaRecommendationDetailActivity a = open("{'productId':504,'pdfURLList':[],'videoURLList':[],"
                + "'blogURLList':[{'url':'https://blog.example/a'},{'url':'https://blog.example/b'}]}");
        // Empty PDF and video lists hide their cards, while a blog list of two makes the card open
        // a popup window listing both links instead of starting an activity.
        assertEquals(View.GONE, a.findViewById(R.id.recommendation_detail_pdf).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recommendation_detail_video).getVisibility());

        a.findViewById(R.id.recommendation_detail_blog).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView links = popup.findViewById(R.id.insight_recycler);
        assertEquals(2, links.getAdapter().getItemCount());
    }
}
