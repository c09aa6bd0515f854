/*
 * Renders an agent's history of parameter changes. Each record shows its creation date, a pending
 * or expired badge, the kind of update, and a vertical list of changed parameters built by
 * inflating one small view per entry. Parameters with a key are shown as name and value, with
 * rates as a percentage and other values as an amount in yuan. Entries without a key appear as
 * highlighted plain labels.
 */
package com.yf.module_app_agent.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yf.module_app_agent.R;
import com.yf.module_basetool.utils.DataTool;
import com.yf.module_basetool.utils.TimeUtil;
import com.yf.module_bean.agent.home.ParamRecordBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AgentParamRecordAdapter extends BaseQuickAdapter<ParamRecordBean.ListMapBean, BaseViewHolder> {


    /**
     * The caller supplies the row layout, but it must contain the time, point, state,
     * tvUpdateStatus and layout_active views that convert writes to.
     */
    public AgentParamRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, final ParamRecordBean.ListMapBean item) {
        // The stored creation time is parsed with the compact pattern and then reformatted as
        // year-month-day, so only the date part reaches the row text.
        Date updateTime = TimeUtil.getDate(item.getCreateTime(), new SimpleDateFormat("yyyyMMddHHmmSS"), 0L, 1000);
        helper.setText(R.id.time, String.format(
                mContext.getString(R.string.agent_modify_last_time), TimeUtil.getString(updateTime, new SimpleDateFormat("yyyy-MM-dd"), 0L, 1000)));
        // State 1 marks a record that has not yet taken effect: the point view is enabled and the
        // badge is light blue. Every other state is treated as expired and drawn in gray.
        if (item.getState() == 1) {
            helper.setEnabled(R.id.point, true);
            helper.setText(R.id.state, "待生效");
            helper.setBackgroundRes(R.id.state, R.drawable.agent_shape_light_blue_bg);
            helper.setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.text_color_light_blue));
        } else {
            helper.setEnabled(R.id.point, false);
            helper.setText(R.id.state, "已失效");
            helper.setBackgroundRes(R.id.state, R.drawable.shape_radius2_gray_bg);
            helper.setTextColor(R.id.state, ContextCompat.getColor(mContext, R.color.color_B2B2B2));


        }

        // upType 2 and 3 each pick their own label; any other value falls back to the
        // normal-update label.
        if (item.getUpType() == 2) {
            helper.setText(R.id.tvUpdateStatus, R.string.update_param_type_rise);
        } else if (item.getUpType() == 3) {
            helper.setText(R.id.tvUpdateStatus, R.string.update_param_type_alignment);
        } else {
            helper.setText(R.id.tvUpdateStatus, R.string.update_param_type_normal);
        }
        LinearLayout ll = helper.getView(R.id.layout_active);
        // The holder is reused, so child views left from the previously bound record are cleared
        // before the new parameters are added; without this, lines would pile up. getAfParam must
        // return a non-null list or the loop throws.
        ll.removeAllViews();
        for (ParamRecordBean.ListMapBean.AfParamBean afParamBean : item.getAfParam()) {
            ll.addView(createParamView(afParamBean));
        }
    }

    public final String formatParamText(ParamRecordBean.ListMapBean.AfParamBean param) {
        // Only the key "agentRate" is treated as a rate: its price goes through rateX100 and gets
        // a % suffix. For example, name Rate and a result of 0.6 give "Rate:0.6%", and every other
        // key gives "name:amount元".
        if ("agentRate".equals(param.getKey())) {
            return String.format("%s:%s", param.getName(), DataTool.rateX100(param.getPrice())) + "%";
        } else {
            return String.format("%s:%s元", param.getName(), DataTool.currencyFormat(param.getPrice()));
        }
    }

    public final View createParamView(ParamRecordBean.ListMapBean.AfParamBean param) {
        // Inflated with a null root, so the layout's own parameters are not applied until addView
        // attaches it.
        View inflate = View.inflate(mContext, R.layout.agent_layout_record_active, null);
        TextView tv = inflate.findViewById(R.id.text);
        // A null or empty key marks an entry with no value to format. Only its name is shown, in
        // light blue, which sets it apart from the black value lines.
        if (param.getKey()==null || param.getKey().isEmpty()) {
            tv.setText(param.getName());
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_light_blue));
        } else {
            tv.setText(formatParamText(param));
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.public_title_text_color_black));
        }
        return inflate;
    }
}
