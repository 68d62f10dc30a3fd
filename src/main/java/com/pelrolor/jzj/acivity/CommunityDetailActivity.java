/*
 * Shows one community article with its comments and lets the user follow the author, like, share
 * and comment. On creation it reads the article id from the launching intent and requests the
 * article detail and the comment list. Their callbacks fill the header, a WebView body and the
 * comment list. Every click goes through the onClick switch, which calls focus, like, commentShare
 * or commentArticle; each enqueues a Retrofit call whose callback updates the views. The follow
 * and like toggles keep their state in the views themselves, as the follow label's text and the
 * like counter's tag, and onClick reads these to choose the next request.
 */
package com.pelrolor.jzj.acivity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.adapter.CommentListViewAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.AllArticleCommentBean;
import com.pelrolor.jzj.bean.ArticleDetailBean;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.customview.ListViewForScrollView;
import com.pelrolor.jzj.entity.CommentReq;
import com.pelrolor.jzj.util.TimeUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.listview_comment)
    ListViewForScrollView listview_comment;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_like)
    TextView tv_like;

    @BindView(R.id.img)
    SimpleDraweeView img;
    @BindView(R.id.ed_content)
    EditText ed_content;

    @BindView(R.id.tv_gz)
    TextView tv_gz;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    /**
     * Set from the detail response's type value and copied into tv_like's tag, where it gives the
     * like toggle in onClick its starting state.
     */
    String type = "";
    /**
     * Author id from the detail response, sent as vipId by focus; it stays empty until the detail
     * arrives.
     */
    String foucsId = "";
    @BindView(R.id.img_sq_dz)
    ImageView img_sq_dz;
    /**
     * Article id from the "id" intent extra, used by the detail, comment-list, comment, share and
     * like requests; getStringExtra gives null when the extra is absent.
     */
    private String id = "";
    List<String> listurl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizing the window for the keyboard keeps the bottom comment bar visible above it while
        // typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_community_detail);
        // Binding must come before initView, initData and initListener, because they all read the
        // bound view fields.
        ButterKnife.bind(this);
        showKeyBoard(false);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initData() {
        // Starts the page at the top, with the header above the comments.
        scrollView.smoothScrollTo(0, 0);

        // The article body is server HTML, so scripts and network images are allowed; mixed
        // content mode only exists from Lollipop, hence the version check.
        webview.getSettings().setJavaScriptEnabled(true);//加载JS
        webview.getSettings().setBlockNetworkImage(false);//解决图片不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // On any SSL certificate error the WebView cancels that load instead of continuing.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        // Both requests run at once and fill separate views, so the order in which they finish
        // does not matter.
        detailArticle();
        allArticleComment();
    }

    /**
     * Sends the logged-in user's vip id, or an empty string when logged out. A null body, as
     * Retrofit returns for a non-2xx reply, shows a network-error toast. Views change only when
     * the code is 200 and the data is not null.
     */
    public void detailArticle() {
        String userId = "";
        if (_mApplication.getUserInfo().isLogin()) {
            userId = _mApplication.getUserInfo().getVip().getId();
        }
        _apiManager.getService().detailArticle(id, userId).enqueue(new Callback<ArticleDetailBean>() {
            @Override
            public void onResponse(Call<ArticleDetailBean> call, Response<ArticleDetailBean> response) {

                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }

                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        // The avatar path from the response is appended to a fixed media base and
                        // drawn circle-cropped.
                        Glide.with(CommunityDetailActivity.this).load("https://media-bucket.example/" + response.body().getData().getVipLogo())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(img);
                        tv_name.setText(response.body().getData().getVipName());
                        tv_time.setText(TimeUtil.convertTime(response.body().getData().getCreateTime()));
                        tv_comment.setText(response.body().getData().getCommentCount());
                        // The content is an HTML string rather than a URL, so it is loaded as data
                        // with no base URL.
                        webview.loadDataWithBaseURL(null, response.body().getData().getContent(), "text/html", "UTF-8", null);
                        tv_like.setText(response.body().getData().getLike());
                        type = response.body().getData().getType();
                        tv_like.setTag(type);
                        foucsId = response.body().getData().getVipId();
                        // A focusType of "-1" shows the "+关注" label and any other value shows
                        // "已关注". onClick compares against exactly this text to decide whether the
                        // next tap follows or unfollows.
                        if (response.body().getData().getFocusType().equals("-1")) {
                            tv_gz.setText("+关注");
                        } else {
                            tv_gz.setText("已关注");
                        }
                        // On the user's own article the follow button is hidden but keeps its
                        // layout space (INVISIBLE, not GONE).
                        if (response.body().getData().isMine()) {
                            tv_gz.setVisibility(View.INVISIBLE);
                        } else {
                            tv_gz.setVisibility(View.VISIBLE);
                        }

                    }
                }

            }

            @Override
            public void onFailure(Call<ArticleDetailBean> call, Throwable t) {
                // Network failures are only logged; the user sees nothing.
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Each successful response sets a new adapter over the returned list, so a reload after
     * posting rebuilds the whole list rather than appending.
     */
    public void allArticleComment() {
        _apiManager.getService().allArticleComment(id).enqueue(new Callback<AllArticleCommentBean>() {
            @Override
            public void onResponse(Call<AllArticleCommentBean> call, Response<AllArticleCommentBean> response) {

                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }

                if (response.body().code == 200) {
                    if (response.body().getData() != null) {
                        listview_comment.setAdapter(new CommentListViewAdapter(CommunityDetailActivity.this, response.body().getData().getList()));
                    }
                }

            }

            @Override
            public void onFailure(Call<AllArticleCommentBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Sends a comment as a JSON CommentReq with an empty pid, this article's id and the current
     * vip id. It reads the vip id without checking isLogin, so callers must first make sure the
     * user is logged in, as the send button does.
     */
    public void commentArticle(String content) {

        CommentReq req = new CommentReq();
        req.setContent(content);
        req.setPid("");
        req.setArticleId(id);
        req.setVipId(_mApplication.getUserInfo().getVip().getId());

        String json = new Gson().toJson(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        _apiManager.getService().commentArticle(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }

                if (response.body().code == 200) {
                    // After a successful post both the detail (which carries the comment count)
                    // and the comment list are fetched again.
                    detailArticle();
                    allArticleComment();
                    ed_content.setText("");
                    showKeyBoard(false);
                } else {
                    // For a non-200 code the server's message is shown as a toast.
                    Toast.makeText(CommunityDetailActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }



    /**
     * Records a share by sending the article id in pid with type "2". It reads the vip id from the
     * application singleton without an isLogin check. Only non-200 replies give any feedback.
     */
    public void commentShare() {
        BgdApplication app = BgdApplication.getInstance();
        String userId = app.getUserInfo().getVip().getId();

        CommentReq req = new CommentReq();
        req.setPid(this.id);
        req.setType("2");
        req.setVipId(userId);
        String json = new Gson().toJson(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ApiManager.getInstance().getService().shareArticle(body).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code != 200) {
                    ToastUtil.showToast(CommunityDetailActivity.this, response.body().message);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 1 关注 -1取消
     */
    public void focus(final String vipId, final String status) {
        // Logged-out users are sent to LoginActivity and no request is made.
        if (!_mApplication.getUserInfo().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        String userId = _mApplication.getUserInfo().getVip().getId();

        _apiManager.getService().focus(vipId, status, userId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }


                // The label flips only after a 200, following the status that was sent: "1" gives
                // "已关注", "-1" gives "+关注". That label then drives the next click.
                if (response.body().code == 200) {
                    if (status.equals("1")) {
                        tv_gz.setText("已关注");
                    } else {
                        tv_gz.setText("+关注");
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * @param type 1 喜欢  -1取消
     */
    public void like(final String type) {
        // Reports a like ("1") or unlike ("-1") for this article without a user id.
        ApiManager.getInstance().getService().like(id, type).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }

                // The count is adjusted from the displayed text instead of being fetched again.
                // For example, "5" becomes "6" for type "1" and "4" for "-1". The tag takes the
                // sent type, so the next tap toggles back.
                int like = Integer.parseInt(tv_like.getText().toString());
                if (response.body().code == 200) {
                    if (type.equals("1")) {
                        like++;
                        tv_like.setText(like + "");
                    } else {
                        like--;
                        tv_like.setText(like + "");
                    }
                    tv_like.setTag(type);
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.i("zgj", String.valueOf(t.getMessage()));
            }
        });
    }


    @Override
    protected void initListener() {
        // All clickable views share onClick, which tells them apart by view id.
        rl_back.setOnClickListener(this);
        tv_gz.setOnClickListener(this);
        ll_like.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        btn_send.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        listview_comment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();

                break;
            case R.id.tv_gz:
                // The label "+关注" sends follow ("1"); any other label sends unfollow ("-1").
                if (tv_gz.getText().toString().equals("+关注")) {
                    focus(foucsId, "1");
                } else {
                    focus(foucsId, "-1");

                }
                break;

            case R.id.ll_like:
                // A null or empty tag (before the detail arrives, or an empty type) or "-1" sends
                // a like; any other tag sends an unlike. The icon changes right away, while the
                // count and tag change only after a 200 reply.
                if (tv_like.getTag() == null || tv_like.getTag().equals("")) {
                    like("1");
                    img_sq_dz.setImageResource(R.mipmap.ic_dz_h);
                } else {
                    if (tv_like.getTag().equals("-1")) {
                        like("1");
                        img_sq_dz.setImageResource(R.mipmap.ic_dz_h);

                    } else {
                        like("-1");
                        img_sq_dz.setImageResource(R.mipmap.ic_dz);
                    }


                }


                break;
            case R.id.ll_share:
                commentShare();
                break;
            case R.id.ll_comment:
                // Shows the bottom input bar, gives the editor focus with the cursor at the start,
                // and opens the keyboard.
                rl_bottom.setVisibility(View.VISIBLE);
                ed_content.setFocusable(true);
                ed_content.setFocusableInTouchMode(true);
                ed_content.requestFocus();
                ed_content.setSelection(0);
                showKeyBoard(true);

                break;
            case R.id.btn_send:
                // Posting needs a logged-in user, because commentArticle reads the vip id
                // directly.
                if (!_mApplication.getUserInfo().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }
                // Whitespace-only input is rejected, but accepted text is sent untrimmed.
                if (ed_content.getText().toString().trim().length() == 0) {
                    ToastUtil.showToast(CommunityDetailActivity.this, "请输入评论内容");
                    return;
                }
                // The input is cleared and the bar hidden at once, without waiting for the reply;
                // commentArticle clears the input again after a successful post.
                commentArticle(ed_content.getText().toString());
                showKeyBoard(false);
                ed_content.setText("");
                rl_bottom.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * 显示或隐藏键盘
     **/
    public void showKeyBoard(boolean flag) {
        // Does nothing unless the input method manager is active and ed_content is attached to a
        // window with a non-null token. A forced show opens the keyboard even without a user
        // gesture; HIDE_NOT_ALWAYS hides it unless it was shown with SHOW_FORCED.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (ed_content != null) {
                if (ed_content.getWindowToken() != null) {
                    if (flag) {
                        imm.showSoftInput(ed_content, InputMethodManager.SHOW_FORCED);
                    } else {
                        imm.hideSoftInputFromWindow(ed_content.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
    }
}
