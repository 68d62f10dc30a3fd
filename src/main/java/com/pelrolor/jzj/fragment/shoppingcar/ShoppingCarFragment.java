/*
 * Shows the signed-in user's shopping cart as a paged list with a running total, plus a grid of
 * recommended items, and lets the user select, delete or check out cart entries. Lifecycle hooks
 * and the refresh listener set page and call getCartListByPage. On page 1 that builds a new
 * ShoppingCarListViewAdapter, and on later pages it appends to the current one. The adapter
 * reports back through mHandler to update the total and the select-all icon. The btn_pay label
 * doubles as the mode: in edit mode the button leads to a delete dialog and delCartById, in normal
 * mode to confirmOrder and BuyOrderActivity.
 */
package com.pelrolor.jzj.fragment.shoppingcar;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.BuyOrderActivity;
import com.pelrolor.jzj.acivity.DrinkDetailActivity;
import com.pelrolor.jzj.acivity.MainActivity;
import com.pelrolor.jzj.adapter.ShoppingCarDrinkAdapter;
import com.pelrolor.jzj.adapter.ShoppingCarListViewAdapter;
import com.pelrolor.jzj.app.ApiManager;
import com.pelrolor.jzj.app.BgdApplication;
import com.pelrolor.jzj.bean.BaseBean;
import com.pelrolor.jzj.bean.ConfirmOrderBean;
import com.pelrolor.jzj.bean.ListFootBean;
import com.pelrolor.jzj.bean.ShoppingCarBean;
import com.pelrolor.jzj.customview.GridViewForScrollView;
import com.pelrolor.jzj.entity.ConfirmOrderBodyReq;
import com.pelrolor.jzj.entity.Foot;
import com.pelrolor.jzj.fragment.BaseFragment;
import com.pelrolor.jzj.util.BigDecimalUtil;
import com.pelrolor.jzj.util.ToastUtil;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCarFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.gridview_shoppingcar_drink)
    GridViewForScrollView gridview_shoppingcar_drink;
    @BindView(R.id.recyclerView_shoppingcar)
    XRecyclerView recyclerView_shoppingcar;
    /**
     * Replaced with a new instance on each page-1 cart reply, and null until the first such reply
     * arrives.
     */
    ShoppingCarListViewAdapter shoppingCarListViewAdapter;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rl_buy)
    RelativeLayout rl_buy;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.img_all)
    ImageView img_all;
    /**
     * Select-all state flipped only by img_all clicks; the icon itself is also set from mHandler,
     * delete, resume and checkout paths, which do not touch this flag.
     */
    boolean selectAll = false;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Next cart page to request, starting at 1; refresh, resume and a successful delete set it
     * back to 1, and load-more raises it.
     */
    public int page = 1;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_hj)
    TextView tv_hj;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    /**
     * Items behind the recommendation grid; item clicks index into this list, so it must stay the
     * list the grid's adapter was built from.
     */
    List<Foot> footList = new ArrayList<>();


    /**
     * Receives messages from the cart adapter, which is handed this handler: what 0 reprints the
     * total from the adapter's summed price, 1 sets the select-all icon to ic_check_p and 2 sets
     * it back to ic_check_n, while other codes are ignored. It runs on the looper of the thread
     * that created the fragment.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    tv_price.setText("¥" + BigDecimalUtil.ConvertNumber(shoppingCarListViewAdapter.getListPrice()));
                    break;
                case 1:
                    img_all.setImageResource(R.mipmap.ic_check_p);
                    break;
                case 2:
                    img_all.setImageResource(R.mipmap.ic_check_n);
                    break;
            }
        }

        ;
    };

    @Override
    protected int getLayoutId() {
        return R.layout.shoppingcar_fragment;
    }


    @Override
    protected void initView() {
        // A one-column grid lays the cart entries out as a single vertical list.
        recyclerView_shoppingcar.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView_shoppingcar.setLoadingMoreEnabled(true);
    }

    public void getCartListByPage() {
        // The page this request asks for, as page may move on before the reply arrives.
        final int pageNo = page;
        _apiManager.getService().getCartListByPage(page + "").enqueue(new Callback<ShoppingCarBean>() {

            @Override
            public void onResponse(Call<ShoppingCarBean> call, Response<ShoppingCarBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // Replies with any code other than 200 leave the screen unchanged.
                if (response.body().code == 200) {

                    // A total of zero switches to the empty-cart layout, showing rl_buy and the
                    // recommendation scroll view and hiding the list, bottom bar and edit link;
                    // any other total shows the list layout instead.
                    if (Integer.parseInt(response.body().getData().getTotal()) == 0) {
                        ShoppingCarFragment.this.rl_buy.setVisibility(View.VISIBLE);
                        ShoppingCarFragment.this.scrollView.setVisibility(View.VISIBLE);
                        ShoppingCarFragment.this.ll_shop.setVisibility(View.GONE);
                        ShoppingCarFragment.this.rl_bottom.setVisibility(View.GONE);
                        tv_edit.setVisibility(View.GONE);
                    } else {

                        ShoppingCarFragment.this.rl_buy.setVisibility(View.GONE);
                        ShoppingCarFragment.this.scrollView.setVisibility(View.GONE);
                        ShoppingCarFragment.this.ll_shop.setVisibility(View.VISIBLE);
                        ShoppingCarFragment.this.rl_bottom.setVisibility(View.VISIBLE);
                        tv_edit.setVisibility(View.VISIBLE);

                    }
                    if (response.body().getData() != null) {

                        // Page 1 replaces the adapter, so earlier rows and selections are dropped;
                        // any later page appends its rows, e.g. a load-more reply for page 2 is
                        // added below what page 1 built.
                        if (pageNo == 1) {
                            shoppingCarListViewAdapter = new ShoppingCarListViewAdapter(ShoppingCarFragment.this, response.body().getData().getList(), mHandler, false);
                            recyclerView_shoppingcar.setAdapter(shoppingCarListViewAdapter);
                        } else {
                            shoppingCarListViewAdapter.addAll(response.body().getData().getList());
                        }


                    }


                }
            }

            @Override
            public void onFailure(Call<ShoppingCarBean> call, Throwable e) {
                // Network failures are only logged, and the layout stays as it was.
                Log.i("zgj", String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Deletes the given cart ids. On success it reloads the cart from page 1 and clears the
     * select-all icon.
     */
    public void delCartById(String cartId) {
        ApiManager.getInstance().getService().delCartById(cartId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {

                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // Setting page back to 1 makes the reload build a fresh adapter, so the
                    // deleted rows disappear from the list.
                    page = 1;
                    getCartListByPage();
                    img_all.setImageResource(R.mipmap.ic_check_n);
                }

            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable e) {
                Log.i("zgj", String.valueOf(e.getMessage()));
            }
        });
    }


    @Override
    protected void initData() {
        // Signed-out users get only the empty-cart prompt, and no cart or recommendation request
        // is sent.
        if (_mApplication.getUserInfo().isLogin() == true) {
            getCartListByPage();
            listFoot();
        } else {
            ll_shop.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            rl_buy.setVisibility(View.VISIBLE);
        }
        // Both lists are made non-focusable so they do not take focus on load, and the scroll view
        // is then moved back to its top.
        gridview_shoppingcar_drink.setFocusable(false);
        recyclerView_shoppingcar.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);

    }

    public void listFoot() {
        // Recommendations are requested for the current user's VIP id, with the constant "1" sent
        // as the first argument.
        String id = _mApplication.getUserInfo().getVip().getId();
        _apiManager.getService().listFoot("1", id).enqueue(new Callback<ListFootBean>() {

            @Override
            public void onResponse(Call<ListFootBean> call, Response<ListFootBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                if (response.body().code == 200) {
                    // No data, or a null or empty list, hides the recommendation section.
                    // rl_nodata stays hidden either way.
                    if (response.body().getData() != null && response.body().getData().getList() != null && response.body().getData().getList().size() > 0) {
                        // The grid's adapter is built from this same list object, so positions in
                        // click events line up with footList.
                        footList = response.body().getData().getList();
                        gridview_shoppingcar_drink.setAdapter(new ShoppingCarDrinkAdapter(getContext(), footList));
                        tv_like.setVisibility(View.VISIBLE);
                        gridview_shoppingcar_drink.setVisibility(View.VISIBLE);
                        rl_nodata.setVisibility(View.GONE);
                    } else {
                        rl_nodata.setVisibility(View.GONE);
                        tv_like.setVisibility(View.GONE);
                        gridview_shoppingcar_drink.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onFailure(Call<ListFootBean> call, Throwable e) {
                Log.i("zgj", String.valueOf(e.getMessage()));
            }
        });
    }

    @Override
    protected void initListener() {
        btn_pay.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        // Flips selectAll and tells the adapter to select or clear every row; the icon is left for
        // the adapter's handler messages to set.
        img_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectAll == true) {
                    selectAll = false;
                    shoppingCarListViewAdapter.selectAll(false);
                } else {
                    selectAll = true;
                    shoppingCarListViewAdapter.selectAll(true);
                }


            }
        });
        recyclerView_shoppingcar.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 rebuilds the adapter; refreshComplete runs as soon as the
                // request is queued, before its reply arrives.
                page = 1;
                getCartListByPage();
                recyclerView_shoppingcar.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request, so the captured pageNo is above 1 and the
                // reply is appended to the existing rows.
                page++;
                getCartListByPage();
                recyclerView_shoppingcar.loadMoreComplete();
            }
        });

        gridview_shoppingcar_drink.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), DrinkDetailActivity.class);
                intent.putExtra("actId", "");
                // Position i indexes footList directly, relying on the grid showing exactly that
                // list.
                intent.putExtra("productId", footList.get(i).getProductId());
                intent.putExtra("chateauId", footList.get(i).getChateauId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, a signed-in user's cart is reloaded from page 1 and the
        // total and select-all icon are reset.
        if (_mApplication.getUserInfo().isLogin() == true) {
            page = 1;
            getCartListByPage();
            listFoot();
            tv_price.setText("¥0.00");
            img_all.setImageResource(R.mipmap.ic_check_n);
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            tv_price.setText("¥0.00");
            img_all.setImageResource(R.mipmap.ic_check_n);
            ll_shop.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            rl_buy.setVisibility(View.VISIBLE);
            rl_nodata.setVisibility(View.GONE);
            gridview_shoppingcar_drink.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
            tv_like.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                // An empty id string from the adapter means nothing is selected; with a selection,
                // the button's current label picks checkout or deletion.
                if (shoppingCarListViewAdapter.getListId().equals("") || shoppingCarListViewAdapter.getListId().length() == 0) {
                    ToastUtil.showToast(getContext(), "请选择商品");
                } else {
                    if (btn_pay.getText().toString().equals("结算")) {
                        confirmOrder();
                    } else {
                        showPopWindowDelete(view);
                    }
                }
                break;
            case R.id.tv_edit:
                // Entering or leaving edit mode first clears every selection, so choices do not
                // carry over between modes.
                shoppingCarListViewAdapter.selectAll(false);
                img_all.setImageResource(R.mipmap.ic_check_n);
                // The button label is the only record of the mode: "结算" means normal mode and
                // switches to edit, while any other label switches back to normal.
                if (btn_pay.getText().toString().equals("结算")) {
                    shoppingCarListViewAdapter.changeEdit(true);
                    tv_hj.setVisibility(View.GONE);
                    tv_price.setVisibility(View.GONE);
                    btn_pay.setText("删除");
                    btn_pay.setTextColor(getResources().getColor(R.color.app_main_color));
                    btn_pay.setBackground(getResources().getDrawable(R.drawable.shopcar_bg_sc));
                    tv_edit.setText("完成");
                } else {
                    shoppingCarListViewAdapter.changeEdit(false);
                    tv_hj.setVisibility(View.VISIBLE);
                    tv_price.setVisibility(View.VISIBLE);
                    btn_pay.setText("结算");
                    tv_edit.setText("编辑");
                    btn_pay.setTextColor(getResources().getColor(R.color.white));
                    btn_pay.setBackground(getResources().getDrawable(R.drawable.shopcar_bg_js));
                }

                break;
            case R.id.tv_buy:

                Intent intent = new Intent(getContext(), MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and closes the
                // activities above it instead of starting another instance; flag 2 is passed as an
                // extra.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
        }

    }

    public void showPopWindowDelete(View v) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popwindow_tips, null, false);
        TextView cancleView = (TextView) contentView.findViewById(R.id.tv_cancle);
        TextView addView = (TextView) contentView.findViewById(R.id.tv_add);
        TextView tv_content = (TextView) contentView.findViewById(R.id.tv_content);
        tv_content.setText("确定要将选择的商品删除?");
        // 窗口的宽和高,如果想设置像素值可以直接写值
        final PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // 设置可以获得焦点
        pop.setFocusable(true);
        // 设置点击窗口外边窗口消失
        pop.setOutsideTouchable(true);
        pop.setClippingEnabled(false);
        // Every way of closing the popup, including outside touches and both buttons, ends here
        // and restores full window opacity.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {//popupWindow对象的setOnDismissListener()方法设置一个PopupWindow.OnDismissListener对象
            //在onDismiss()方法内设置背景透明度为1
            @Override
            public void onDismiss() {
                pop.dismiss();
                setBackgroundAlpha(1f);
            }
        });
        cancleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();

                // The final character of the id string is dropped before deleting, e.g. a
                // 6-character string is sent as its first 5 characters.
                delCartById(shoppingCarListViewAdapter.getListId().substring(0, shoppingCarListViewAdapter.getListId().length() - 1));
            }
        });
        // The window is dimmed only after the popup is shown, and onDismiss undoes it.
        pop.showAtLocation(v, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.6f);
    }

    /**
     * Sets the host activity window's alpha: 0.6f while the delete popup is open and 1f again on
     * dismiss. The fragment must be attached, because getActivity is used without a check.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    public void confirmOrder() {
        ConfirmOrderBodyReq req = new ConfirmOrderBodyReq();
        req.setProInfo("");
        // cartIds loses the last character of the adapter's id string, as in the delete path, and
        // proInfo is sent empty.
        req.setCartIds(shoppingCarListViewAdapter.getListId().substring(0, shoppingCarListViewAdapter.getListId().length() - 1));
        String json = new Gson().toJson(req);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        _apiManager.getService().confirmOrder(body).enqueue(new Callback<ConfirmOrderBean>() {

            @Override
            public void onResponse(Call<ConfirmOrderBean> call, Response<ConfirmOrderBean> response) {
                if (response.body() == null) {
                    ToastUtil.showErroeNet(BgdApplication.context);
                    return;
                }
                // The cart has left the screen: nothing is opened or shown.
                if (getContext() == null) {
                    return;
                }
                if (response.body().code == 200) {

                    Intent i = new Intent(getContext(), BuyOrderActivity.class);
                    i.putExtra("productId", "");
                    i.putExtra("actId", "");
                    i.putExtra("count", "");
                    // The order screen receives the full id string, without the trim applied to
                    // the request body.
                    i.putExtra("cartIds", shoppingCarListViewAdapter.getListId());
                    getContext().startActivity(i);
                    img_all.setImageResource(R.mipmap.ic_check_n);


                } else {
                    // Non-200 replies show the server's message as a toast.
                    ToastUtil.showToast(getContext(), response.body().message);
                }
            }

            @Override
            public void onFailure(Call<ConfirmOrderBean> call, Throwable e) {
                Log.i("zgj", String.valueOf(e.getMessage()));
            }
        });
    }
}
