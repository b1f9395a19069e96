/*
 * Wires the header of the VIP cashier page from an inflated root view. It sets up two agreement
 * links, each with an optional new-icon controlled by a stored flag, a horizontal list of
 * exclusive films and a more-films button. The object is the click listener for all three and
 * routes clicks by view id. bindProduct shows or hides the film section and keeps the trailer
 * title and at most six trailers, which getTrailersTitle and getFilmList return later. The title
 * stays null until a bind sees a non-empty film list. The trailer list also needs a non-empty
 * trailer list.
 */
package pay;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.vip.R;
import com.letv.android.client.vip.adapter.VipFilmAdapter;
import com.letv.core.api.UserCenterApi;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.VipProductBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.List;

public class VipHeaderView implements View.OnClickListener {

    private TextView agreementText;
    private TextView continueAgreementText;

    private View filmHeader;
    private RecyclerView filmRecycler;
    private VipFilmAdapter filmAdapter;

    private Context context;

    private String trailersTitle;
    private List<HomeMetaData> trailerList;

    /**
     * Views are looked up at once, so root must already contain every id used in initViews; a
     * missing view would make the setOnClickListener calls throw.
     */
    public VipHeaderView(View root, Context context) {
        this.context = context;
        initViews(root);
    }

    private void initViews(View root) {

        agreementText = (TextView) root.findViewById(R.id.membershipa_service_agreement);
        agreementText.setOnClickListener(this);
        boolean isNew = PreferencesManager.getInstance().getVipAgreementNewIconEnable();
        if (isNew) {
            ((LinearLayout.LayoutParams) agreementText.getLayoutParams()).rightMargin = UIsUtils.dipToPx(3);
            root.findViewById(R.id.vip_service_agreement_new_icon).setVisibility(View.VISIBLE);
        }

        continueAgreementText = (TextView) root.findViewById(R.id.continue_service_agreement);
        continueAgreementText.setOnClickListener(this);
        isNew = PreferencesManager.getInstance().getVipContinueAgreementNewIconEnable();
        if (isNew) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) continueAgreementText.getLayoutParams();
            // When the renewal icon is shown, the text gets 11dp on the left and 3dp on the right;
            // otherwise its layout margins stay untouched.
            lp.leftMargin = UIsUtils.dipToPx(11);
            lp.rightMargin = UIsUtils.dipToPx(3);
            root.findViewById(R.id.vip_continue_service_agreement_new_icon).setVisibility(View.VISIBLE);
        }

        filmHeader = root.findViewById(R.id.cashier_vip_film_header);
        filmRecycler = (RecyclerView) root.findViewById(R.id.cashier_vip_films_recyclerview);
        // The adapter is tagged with the VIP page id. Its film list stays empty until bindProduct
        // calls setFilmList.
        filmAdapter = new VipFilmAdapter(context, PageIdConstant.vipPage);
        filmRecycler.setAdapter(filmAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        filmRecycler.setLayoutManager(lm);

        root.findViewById(R.id.cashier_more_film).setOnClickListener(this);
    }

    public void bindProduct(VipProductBean vipProductBean) {

        // A null film list returns without touching any view, while an empty list hides the header
        // and the recycler, so null and empty behave differently. vipProductBean itself must not
        // be null.
        if (vipProductBean.mVipExclusiveFilmList == null ||
                filmAdapter == null) {
            return;
        }
        if (BaseTypeUtils.isListEmpty(vipProductBean.mVipExclusiveFilmList)) {
            filmHeader.setVisibility(View.GONE);
            filmRecycler.setVisibility(View.GONE);
        } else {
            filmHeader.setVisibility(View.VISIBLE);
            filmRecycler.setVisibility(View.VISIBLE);
            filmAdapter.setFilmList(vipProductBean.mVipExclusiveFilmList);
            trailersTitle = vipProductBean.mVipExclusiveTrailersTitle;
            // Trailers are only replaced when the new list has entries; an empty or null trailer
            // list leaves trailerList as it was.
            if (! BaseTypeUtils.isListEmpty(vipProductBean.mVipExclusiveTrailersList)) {
                // Example: nine trailers give subList(0, 6), which is entries 0 to 5. subList
                // returns a view backed by the bean's list, not a copy.
                if (vipProductBean.mVipExclusiveTrailersList.size() > 6) {
                    trailerList = vipProductBean.mVipExclusiveTrailersList.subList(0, 6);
                } else {
                    trailerList = vipProductBean.mVipExclusiveTrailersList;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.membershipa_service_agreement) {
            // Both agreement clicks log code b38 and are told apart by the argument 1 here and 2
            // for the renewal agreement.
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.vipPage, "0", "b38", "会员协议", 1, null);
            new LetvWebViewActivityConfig(context).launch(
                    UserCenterApi.getLetvVipServiceProtocolUrl(),
                    StringUtils.getString(R.string.membershipa_service_agreement), false, false);

        } else if (id == R.id.continue_service_agreement) {
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.vipPage, "0", "b38", "会员协议", 2, null);
            new LetvWebViewActivityConfig(context).launch(
                    UserCenterApi.getContinueServiceProtocolUrl(),
                    StringUtils.getString(R.string.cashier_continue_service), false, false);

        } else if (id == R.id.cashier_more_film) {
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.vipPage, "0", "b37", "会员专享电影", 0, null);
            // Navigation goes through the message bus as message 1, carrying the config built by
            // createForVip, rather than starting an activity directly.
            LeMessageManager.getInstance().
                    dispatchMessage(new LeMessage(1, new MainActivityConfig(context).createForVip()));
        }
    }

    /**
     * Returns the capped trailer list, not the film list given to the adapter; it is null if no
     * bind has set it.
     */
    public List<HomeMetaData> getFilmList() {
        return trailerList;
    }

    public String getTrailersTitle() {
        return trailersTitle;
    }
}
