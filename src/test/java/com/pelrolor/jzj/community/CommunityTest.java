/*
 * Drives the community tab of a started MainActivity through its feed, article pages, comments,
 * likes, follows and shares, and checks each screen against the seeded server data. The helpers
 * open the tab and lay out a RecyclerView or ListView at a fixed 480 by 4000 size so that rows
 * exist to read. openArticle opens an article page from a feed row. The main field is set by
 * communityTab, and later steps read started activities from it. Most tests log in first.
 * readArticleAndItsComments stays a guest, so following an author opens the login screen and the
 * following feed shows its empty view.
 */
package com.pelrolor.jzj.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelrolor.jzj.AppTestBase;
import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.CommunityDetailActivity;
import com.pelrolor.jzj.acivity.LoginActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.acivity.MineFoucsCommunityActivity;
import com.pelrolor.jzj.acivity.MyFocusActivity;
import com.sum.slike.SuperLikeLayout;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

/** The community tab from the app's start: feeds, articles, comments, likes, follows, shares (J73–J78). */
public class CommunityTest extends AppTestBase {

    /**
     * Set by communityTab. openArticle and the "my follows" tests take the next started activity
     * from it, so communityTab must run before them.
     */
    private MainActivity main;

    /** Starts the app and opens the community tab; waits for the first page of the feed. */
    private View communityTab() throws Exception {
        main = start(MainActivity.class);
        click(main, R.id.ll_sq);
        final View tab = main.getSupportFragmentManager().findFragmentByTag("community_fragment").getView();
        // The feed's adapter is still null until the feed list is set, so a non-null adapter marks
        // the first page as shown.
        waitFor(() -> list(tab, R.id.recyclerView_community).getAdapter() != null);
        return tab;
    }

    private static RecyclerView list(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /** The row at this position, laid out as the screen shows it. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates view holders only after it has been measured and laid out. This
        // exact pass is tall enough for every position used here, so the holder lookup finds rows
        // such as position 5 instead of returning null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View commentRow(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // getChildAt counts only laid-out children. It matches the adapter position here because
        // layout starts at the top with no scroll.
        return list.getChildAt(position);
    }

    private static int count(RecyclerView list) {
        // Returns -1 while there is no adapter, so a wait on a count such as 3 keeps polling
        // instead of throwing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Opens the article of this feed row. */
    private CommunityDetailActivity openArticle(View tab, int position) throws Exception {
        row(list(tab, R.id.recyclerView_community), position).performClick();
        idle();
        // idle lets the row's click start its activity before next reads it from main.
        final CommunityDetailActivity detail = next(main, CommunityDetailActivity.class);
        // Waits for both the author name and a comment list with an adapter, so later assertions
        // on either one do not race the page's load.
        waitFor(() -> !text(detail, R.id.tv_name).isEmpty() && detail.findViewById(R.id.listview_comment) != null
                && ((ListView) detail.findViewById(R.id.listview_comment)).getAdapter() != null);
        return detail;
    }

    private static ListView comments(Activity detail) {
        return (ListView) detail.findViewById(R.id.listview_comment);
    }

    /** The article's like count (the comment rows hold a tv_like too). */
    private static String likes(Activity detail) {
        return text(detail.findViewById(R.id.ll_like), R.id.tv_like);
    }

    @SuppressWarnings("unchecked")
    private static int bursts(SuperLikeLayout layout) throws Exception {
        // Reads SuperLikeLayout's private bursts list by reflection. The size of that list is the
        // number returned, and one like tap is expected to add one entry.
        Field f = SuperLikeLayout.class.getDeclaredField("bursts");
        f.setAccessible(true);
        return ((List<Object>) f.get(layout)).size();
    }

    @Test
    public void feedRecommendedAndFollowingWithLikeBurstAndShareCredit() throws Exception {
        loginSeeded();
        final View tab = communityTab();
        final RecyclerView feed = list(tab, R.id.recyclerView_community);
        // The seeded feed holds six posts, and the first starts with one like.
        assertEquals(6, count(feed));
        final View first = row(feed, 0);
        assertEquals("波尔多左岸与右岸的区别", text(first, R.id.tv_content));
        assertEquals("品酒师老李", text(first, R.id.tv_name));
        assertEquals("1", text(first, R.id.tv_like));

        first.findViewById(R.id.ll_like).performClick();
        idle();
        // The burst is counted right after the tap. The like count changes from 1 to 2 only later,
        // so it is awaited rather than asserted at once.
        assertEquals(1, bursts((SuperLikeLayout) tab.findViewById(R.id.super_like_layout)));
        waitFor(() -> "2".equals(text(first, R.id.tv_like)));

        first.findViewById(R.id.ll_share).performClick();
        waitForToast("分享成功");

        // following: only the followed author's articles, the like kept by the server
        tab.findViewById(R.id.tv_gz).performClick();
        // Switching to the following feed reuses the same RecyclerView. Each row call lays it out
        // again, so the reads below see the rows bound for the new list.
        waitFor(() -> count(feed) == 3);
        assertEquals("品酒师老李", text(row(feed, 2), R.id.tv_name));
        assertEquals("2", text(row(feed, 0), R.id.tv_like));
    }

    private static int icon(View row) {
        // Returns the resource id that the like image's drawable was created from, read through
        // the Robolectric shadow, so it can be compared with the mipmap ids.
        return shadowOf(((ImageView) row.findViewById(R.id.img_sq_dz)).getDrawable()).getCreatedFromResId();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void aRecycledFeedRowShowsItsOwnPost() throws Exception {
        loginSeeded();
        final RecyclerView feed = list(communityTab(), R.id.recyclerView_community);
        RecyclerView.Adapter adapter = feed.getAdapter();
        // Creates a holder outside the list's own recycling (view type 0) and binds it by hand,
        // which imitates one row view being reused for different posts.
        final RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(feed, 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.ll_like).performClick();
        waitFor(() -> "2".equals(text(holder.itemView, R.id.tv_like)));
        // the row goes on to the fourth post: not liked, no images
        adapter.onBindViewHolder(holder, 3);
        // The unliked icon must show after rebinding, so binding sets the icon for every post
        // instead of keeping the last one's.
        assertEquals(R.mipmap.ic_dz, icon(holder.itemView));
        // A null pager adapter shows that no image pager is left over from the earlier binding.
        assertNull(((ViewPager) holder.itemView.findViewById(R.id.viewpager)).getAdapter());
        // and back to the first, which keeps its like
        adapter.onBindViewHolder(holder, 0);
        // After rebinding to post 0, the count of 2 and the liked icon show that the like survives
        // the row being reused.
        assertEquals("2", text(holder.itemView, R.id.tv_like));
        assertEquals(R.mipmap.ic_dz_h, icon(holder.itemView));
    }

    @Test
    public void readArticleAndItsComments() throws Exception {
        // No login here, so the follow button and the following feed take their guest paths.
        View tab = communityTab();
        CommunityDetailActivity detail = openArticle(tab, 0);
        assertEquals("品酒师老李", text(detail, R.id.tv_name));
        // The seeded first article has two comments and one like, and the guest sees the
        // unfollowed label.
        assertEquals("2", text(detail, R.id.tv_comment));
        assertEquals("1", likes(detail));
        assertEquals(2, comments(detail).getAdapter().getCount());
        assertEquals("右岸的梅洛确实更柔和", text(commentRow(comments(detail), 0), R.id.tv_content));
        assertEquals("+关注", text(detail, R.id.tv_gz));

        // following the author needs a login
        click(detail, R.id.tv_gz);
        next(detail, LoginActivity.class);

        // and so does the following feed
        tab.findViewById(R.id.tv_gz).performClick();
        idle();
        // For a guest the following feed hides the list and shows the empty view instead.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_nodata).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.recyclerView_community).getVisibility());
    }

    @Test
    public void commentOnArticle() throws Exception {
        loginSeeded();
        final CommunityDetailActivity detail = openArticle(communityTab(), 0);
        // The comment button opens the input bar (rl_bottom).
        click(detail, R.id.ll_comment);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_bottom).getVisibility());

        // Input of spaces only is refused with a toast, and the bar stays open for another try.
        type(detail, R.id.ed_content, "  ");
        click(detail, R.id.btn_send);
        assertEquals("请输入评论内容", toast());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_bottom).getVisibility());

        type(detail, R.id.ed_content, "左岸我更喜欢");
        click(detail, R.id.btn_send);
        // Waits for both the list and the comment counter to reach 3, since they may update at
        // different moments.
        waitFor(() -> comments(detail).getAdapter().getCount() == 3 && "3".equals(text(detail, R.id.tv_comment)));
        // The new comment is listed first, under the logged-in seeded user's name, and the input
        // bar closes after sending.
        assertEquals("左岸我更喜欢", text(commentRow(comments(detail), 0), R.id.tv_content));
        assertEquals("酒友小王", text(commentRow(comments(detail), 0), R.id.tv_name));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_bottom).getVisibility());
    }

    @Test
    public void likeArticleAndTakeItBackThenLikeComment() throws Exception {
        loginSeeded();
        final View tab = communityTab();
        final CommunityDetailActivity detail = openArticle(tab, 0);
        // Each tap toggles the like: 1 goes to 2, then back to 1.
        click(detail, R.id.ll_like);
        waitFor(() -> "2".equals(likes(detail)));
        click(detail, R.id.ll_like);
        waitFor(() -> "1".equals(likes(detail)));

        // article 2 is liked already: the first tap takes the like back
        final CommunityDetailActivity liked = openArticle(tab, 1);
        // The second article opens with 2 likes because the seeded user has already liked it.
        assertEquals("2", likes(liked));
        click(liked, R.id.ll_like);
        waitFor(() -> "1".equals(likes(liked)));

        final View comment = commentRow(comments(liked), 0);
        // Liking a comment uses the row's ll_dz, which changes that comment's count from 0 to 1.
        comment.findViewById(R.id.ll_dz).performClick();
        idle();
        waitFor(() -> "1".equals(text(comment, R.id.tv_like)));
        // built again, as when it scrolls back, the row keeps the like: the next tap takes it back
        final View again = comments(liked).getAdapter().getView(0, null, comments(liked));
        assertEquals("1", text(again, R.id.tv_like));
        again.findViewById(R.id.ll_dz).performClick();
        waitFor(() -> "0".equals(text(again, R.id.tv_like)));
    }

    @Test
    public void followAuthorFindHimUnderMyFollowsThenUnfollow() throws Exception {
        // Logs in as another account. After one follow, the follows list holds exactly one author,
        // so this account starts with no follows.
        loginAs("13700137000", "jzj123");
        final View tab = communityTab();
        final CommunityDetailActivity detail = openArticle(tab, 0);
        assertEquals("+关注", text(detail, R.id.tv_gz));
        click(detail, R.id.tv_gz);
        waitFor(() -> "已关注".equals(text(detail, R.id.tv_gz)));

        // The img button on the community tab opens MyFocusActivity from main.
        tab.findViewById(R.id.img).performClick();
        idle();
        final MyFocusActivity mine = next(main, MyFocusActivity.class);
        final ListView follows = (ListView) mine.findViewById(R.id.listview_focus);
        waitFor(() -> follows.getAdapter() != null);
        assertEquals(1, follows.getAdapter().getCount());
        assertEquals("品酒师老李", text(commentRow(follows, 0), R.id.tv_name));

        // The author is unfollowed on the article page, which is still open. Tapping tv_foucs on
        // the follows screen then shows the list again, now empty.
        click(detail, R.id.tv_gz);
        waitFor(() -> "+关注".equals(text(detail, R.id.tv_gz)));
        click(mine, R.id.tv_foucs);
        waitFor(() -> follows.getAdapter().getCount() == 0);
    }

    @Test
    public void myFollowsAuthorsArticlesAndMySharedArticles() throws Exception {
        loginSeeded();
        final View tab = communityTab();
        // share my own article from its page (no follow button there)
        CommunityDetailActivity detail = openArticle(tab, 5);
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_gz).getVisibility());
        click(detail, R.id.ll_share);

        tab.findViewById(R.id.img).performClick();
        idle();
        final MyFocusActivity mine = next(main, MyFocusActivity.class);
        // The follows screen shows the logged-in user's name at the top.
        assertEquals("酒友小王", text(mine, R.id.tv_name));
        final ListView follows = (ListView) mine.findViewById(R.id.listview_focus);
        waitFor(() -> follows.getAdapter() != null);
        View followed = commentRow(follows, 0);
        assertEquals("品酒师老李", text(followed, R.id.tv_name));
        // Clicking the followed author opens MineFoucsCommunityActivity, whose feed lists that
        // author's three articles.
        follows.performItemClick(followed, 0, 0);
        idle();
        final MineFoucsCommunityActivity his = next(mine, MineFoucsCommunityActivity.class);
        // list() takes a View, so the activity's decor view is passed to find the RecyclerView.
        final RecyclerView articles = list(his.getWindow().getDecorView(), R.id.recyclerView_community);
        waitFor(() -> count(articles) == 3);
        assertEquals("起泡酒的三种酿法", text(row(articles, 2), R.id.tv_content));

        // tv_share switches to the shared list, which shows the one article shared above while the
        // follows list is hidden.
        click(mine, R.id.tv_share);
        final RecyclerView shared = list(mine.getWindow().getDecorView(), R.id.recyclerview_share);
        waitFor(() -> count(shared) == 1);
        assertEquals(View.VISIBLE, shared.getVisibility());
        assertEquals(View.GONE, follows.getVisibility());
        assertEquals("我的第一次品酒会", text(row(shared, 0), R.id.tv_content));

        // shares again, and the list's end asks for more before the first page is back
        mine.findViewById(R.id.tv_share).performClick();
        // A synthetic down at y 400 and an up at y 100, 50 ms apart, swipe the list upward.
        // onScrollStateChanged is then called directly with IDLE so the list checks whether it is
        // at its end.
        long t = SystemClock.uptimeMillis();
        shared.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 400, 0));
        shared.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 100, 0));
        shared.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitForReplies();
        // Once every reply is in, the count is still one: the request for more adds nothing to the
        // reloaded first page.
        assertEquals(1, count(shared));
    }
}
