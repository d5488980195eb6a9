/*
 * Turns a list of health metric IDs into grid cells, each showing one metric's latest reading
 * taken from a single shared HealthInfoModle snapshot. getView picks the icon, value, unit, time
 * and a result label from the item's healthID. The blood-pressure card also depends on the
 * calibration flag, and the four PPG score cards (IDs 7, 8, 9, 11) depend on the modeling-progress
 * state. Callers build the adapter with a list and a snapshot, set calibration and progress, then
 * call updateListView to swap data and redraw, because the two setters do not redraw by
 * themselves.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HealthIDModel;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import java.util.List;

/**
 * 健康数据网格适配器
 */
public class HealthGridViewAdapter extends BaseAdapter {
    /**
     * Used to inflate cell layouts and to read colors, strings and drawables while binding.
     */
    private Context mContext;
    /**
     * Grid order follows this list; getView reads only each entry's healthID and name.
     */
    private List<HealthIDModel> list = null;
    private SharedPref globalVariablesp;
    private int Height = 0;
    /**
     * One snapshot feeds every cell; each card reads only the fields for its own metric.
     */
    private HealthInfoModle healthInfoModle;

    //建模中显示进度
    private int isModelingProgress = 0;
    /**
     * Starts false, so the blood-pressure card shows the calibration prompt until
     * setCalibration(true) is called.
     */
    private boolean isCalibration = false;

    /**
     * Leaves list null, and getCount dereferences it, so updateListView must supply a list before
     * the adapter is attached to a grid.
     */
    public HealthGridViewAdapter() {

    }

    /**
     * list must be non-null here, since its size is read immediately for the log line.
     */
    public HealthGridViewAdapter(Context context, List<HealthIDModel> list, HealthInfoModle model, int Height) {
        mContext = context;
        this.list = list;
        this.Height = Height;
        this.healthInfoModle = model;

        globalVariablesp = SharedPref.getInstance(context);
        Log.i("PhotoGridViewAdapter", "" + list.size());
    }

    /**
     * Replaces the list and snapshot, then notifyDataSetChanged makes the grid rebind every
     * visible cell; call it after setModelingProgress or setCalibration as well, since those only
     * store a value.
     */
    public void updateListView(List<HealthIDModel> list, HealthInfoModle model) {
        this.list = list;
        this.Height = Height;
        this.healthInfoModle = model;
        notifyDataSetChanged();

    }

    //-1：需完善用户资料， 0 显示建模中， 1显示初始评估， 2显示评分或无数据
    public void setModelingProgress(int isMeasuring) {
        this.isModelingProgress = isMeasuring;
    }

    public int getModelingProgress() {
        return this.isModelingProgress;
    }

    //-----------------血压校准是否开启---------------
    public void setCalibration(boolean isCalibration) {
        this.isCalibration = isCalibration;
    }

    public boolean getCalibration() {
        return this.isCalibration;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // View-holder pattern: a new cell is inflated and its child views are looked up once, then
        // cached in the tag so recycled cells skip findViewById.
        ItemView holder = null;
        if (convertView == null) {
            holder = new ItemView();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.health_gridview_item_view, null);
            holder.healthRelative = convertView.findViewById(R.id.healthRelative);
            holder.healthImage = convertView.findViewById(R.id.healthImage);
            holder.nameText = convertView.findViewById(R.id.nameText);
            holder.valueText = convertView.findViewById(R.id.valueText);
            holder.timeText = convertView.findViewById(R.id.timeText);
            holder.resultText = convertView.findViewById(R.id.resultText);
            convertView.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
        }

        // Because cells are recycled, every branch below resets visibility, size, color and text
        // it touches; anything a branch leaves alone keeps the previous occupant's state.
        holder.nameText.setText(list.get(position).name);

        // Resources.getSystem() gives whole-screen metrics rather than the context's, so the width
        // is the physical screen width in pixels.
        DisplayMetrics metric = Resources.getSystem().getDisplayMetrics();
        int screenWidth = metric.widthPixels; // 屏幕宽度（像素）

        // The cast requires healthRelative's parent in the item layout to be a RelativeLayout.
        // Height example: width 1080 px at density 3.0 gives (1080 - 84) / 2 = 498 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.healthRelative.getLayoutParams();
        layoutParams.height = (screenWidth - dip2px(mContext, 28)) / 2;

        holder.healthRelative.setLayoutParams(layoutParams);


        //1血压
        if (list.get(position).healthID == 1) {
            holder.healthImage.setImageResource(R.mipmap.health_bp_h12);
            // Without calibration no reading is shown: a prompt replaces the value and the result
            // label is hidden.
            if (!isCalibration) {
                holder.timeText.setText("");
                holder.valueText.setText("请先校准血压");
                holder.valueText.setTextSize(12);
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.resultText.setVisibility(View.GONE);
            } else {

                // isEmpty is called directly, so HealthBloodTime must be non-null here; the other
                // cards use TextUtils.isEmpty, which also treats null as empty.
                if (healthInfoModle.HealthBloodTime.isEmpty()) {
                    holder.timeText.setText("");
                    holder.valueText.setText(R.string.App_NoData);
                    holder.valueText.setTextSize(12);
                    holder.valueText.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
                    holder.resultText.setVisibility(View.GONE);
                } else {
                    holder.resultText.setVisibility(View.VISIBLE);
                    holder.resultText.setBackground(mContext.getDrawable(R.drawable.rectangle_green));
                    holder.valueText.setTextSize(18);
                    holder.valueText.setTextColor(mContext.getResources().getColor(R.color.color_black));
                    String healthBloodTime = healthInfoModle.HealthBloodTime;
                    // The timestamp needs at least 16 characters or substring throws; for a
                    // yyyy-MM-dd HH:mm... layout this keeps MM-dd HH:mm and shows it as MM/dd
                    // HH:mm.
                    holder.timeText.setText(healthBloodTime.substring(5, 16).replace("-", "/"));
                    // Text is cleared and then appended so the plain number can be followed by the
                    // unit as a separately styled span.
                    holder.valueText.setText("");
                    holder.valueText.append(healthInfoModle.BloodMax + "/" + healthInfoModle.BloodMin);

                    holder.valueText.append(changTVsize(mContext.getResources().getString(R.string.App_BPUnit)));

                    // BloodMin 0 means no diastolic value, shown as "--". Otherwise normal needs
                    // both ranges: 120/80 is normal, while 145/85 is abnormal because 145 exceeds
                    // 139.
                    if (healthInfoModle.BloodMin == 0) {
                        holder.resultText.setText("--");
                        holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_text_green));
                    } else if (healthInfoModle.BloodMin >= 60 && healthInfoModle.BloodMin <= 89 &&
                            healthInfoModle.BloodMax >= 90 && healthInfoModle.BloodMax <= 139) {
                        holder.resultText.setText(mContext.getString(R.string.HealthVC_ResultNormal));
                        holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_text_green));
                    } else {
                        holder.resultText.setText(mContext.getString(R.string.HealthVC_ResultAbnormal));
                        holder.resultText.setTextColor(mContext.getResources().getColor(R.color.x_red));
                    }
                }
            }
        } else if (list.get(position).healthID == 2) {//2心率
            holder.healthImage.setImageResource(R.mipmap.health_heart_h12);
            // An empty or null time marks the reading as absent; the result label is hidden and
            // given the white background.
            if (TextUtils.isEmpty(healthInfoModle.HealthHeartTime)) {
                holder.timeText.setText("");
                holder.valueText.setText(R.string.App_NoData);
                holder.valueText.setTextSize(12);
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
                holder.resultText.setVisibility(View.GONE);
                holder.resultText.setBackground(mContext.getDrawable(R.drawable.rectangle_white));
            } else {
                holder.resultText.setVisibility(View.VISIBLE);
                holder.resultText.setBackground(mContext.getDrawable(R.drawable.rectangle_green));
                holder.valueText.setTextSize(18);
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.color_black));
                String healthBloodTime = healthInfoModle.HealthHeartTime;
                holder.timeText.setText(healthBloodTime.substring(5, 16).replace("-", "/"));
                holder.valueText.setText("");
                holder.valueText.append("" + healthInfoModle.HeartRate);
                holder.valueText.append(changTVsize(mContext.getResources().getString(R.string.App_RRUnit)));

                // 0 shows "--"; 60 to 100 inclusive is normal, so 100 is normal and 101 or 59 is
                // abnormal.
                if (healthInfoModle.HeartRate == 0) {
                    holder.resultText.setText("--");
                    holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_text_green));
                } else if (healthInfoModle.HeartRate >= 60 && healthInfoModle.HeartRate <= 100) {
                    holder.resultText.setText(mContext.getString(R.string.HealthVC_ResultNormal));
                    holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_text_green));
                } else {
                    holder.resultText.setText(mContext.getString(R.string.HealthVC_ResultAbnormal));
                    holder.resultText.setTextColor(mContext.getResources().getColor(R.color.x_red));
                }
            }
        } else if (list.get(position).healthID == 3) {//3体温
            holder.healthImage.setImageResource(R.mipmap.health_temperature_h12);
            if (TextUtils.isEmpty(healthInfoModle.HealthTempTime)) {
                holder.timeText.setText("");
                holder.valueText.setText(R.string.App_NoData);
                holder.valueText.setTextSize(12);
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
                holder.resultText.setVisibility(View.GONE);
                holder.resultText.setBackground(mContext.getDrawable(R.drawable.rectangle_white));
            } else {
                holder.resultText.setVisibility(View.VISIBLE);
                holder.resultText.setBackground(mContext.getDrawable(R.drawable.rectangle_green));
                holder.valueText.setTextSize(18);
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.color_black));
                String healthBloodTime = healthInfoModle.HealthTempTime;
                holder.timeText.setText(healthBloodTime.substring(5, 16).replace("-", "/"));
                holder.valueText.setText("");
                holder.valueText.append("" + healthInfoModle.Temperature);
                holder.valueText.append(changTVsize(mContext.getResources().getString(R.string.App_TemperatureUnit)));

                // Only an upper bound is checked: 37.5 is abnormal, while any nonzero value up to
                // 37.2 counts as normal.
                if (healthInfoModle.Temperature == 0) {
                    holder.resultText.setText("--");
                    holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_text_green));
                } else if (healthInfoModle.Temperature > 37.2) {
                    holder.resultText.setText(mContext.getString(R.string.HealthVC_ResultAbnormal));
                    holder.resultText.setTextColor(mContext.getResources().getColor(R.color.x_red));
                } else {
                    holder.resultText.setText(mContext.getString(R.string.HealthVC_ResultNormal));
                    holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_text_green));
                }
            }
        } else if (list.get(position).healthID == 6) {//6血氧
            holder.healthImage.setImageResource(R.mipmap.health_spo2h_h12);
            if (TextUtils.isEmpty(healthInfoModle.BloodOxygenTime)) {
                holder.timeText.setText("");
                holder.valueText.setText(R.string.App_NoData);
                holder.valueText.setTextSize(12);
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
                holder.resultText.setVisibility(View.GONE);
                holder.resultText.setBackground(mContext.getDrawable(R.drawable.rectangle_white));
            } else {
                holder.resultText.setVisibility(View.VISIBLE);
                holder.resultText.setBackground(mContext.getDrawable(R.drawable.rectangle_green));
                holder.valueText.setTextSize(18);
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.color_black));
                String healthBloodTime = healthInfoModle.BloodOxygenTime;
                holder.timeText.setText(healthBloodTime.substring(5, 16).replace("-", "/"));
                holder.valueText.setText("");
                holder.valueText.append("" + healthInfoModle.BloodOxygen);
                holder.valueText.append(changTVsize("%"));

                // Only a lower bound: 95 and above is normal, 94 is abnormal; the unit is a
                // literal percent sign.
                if (healthInfoModle.BloodOxygen == 0) {
                    holder.resultText.setText("--");
                    holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_text_green));
                } else if (healthInfoModle.BloodOxygen >= 95) {
                    holder.resultText.setText(mContext.getString(R.string.HealthVC_ResultNormal));
                    holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_text_green));
                } else {
                    holder.resultText.setText(mContext.getString(R.string.HealthVC_ResultAbnormal));
                    holder.resultText.setTextColor(mContext.getResources().getColor(R.color.x_red));
                }
            }
        } else if (list.get(position).healthID == 10) {//呼吸率
            holder.healthImage.setImageResource(R.mipmap.health_respiratory_rate);
            // Respiratory rate gets no judgement, so the result label is hidden before the data
            // check and stays hidden in both cases.
            holder.resultText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(healthInfoModle.RespiratoryRateTime)) {
                holder.timeText.setText("");
                holder.valueText.setText(R.string.App_NoData);
                holder.valueText.setTextSize(12);
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
            } else {
                holder.valueText.setTextSize(18);
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.color_black));
                String healthBloodTime = healthInfoModle.RespiratoryRateTime;
                holder.timeText.setText(healthBloodTime.substring(5, 16).replace("-", "/"));
                holder.valueText.setText("");
                holder.valueText.append("" + healthInfoModle.RespiratoryRate);
                holder.valueText.append(changTVsize(mContext.getString(R.string.App_RRUnit)));
            }


        } else if (list.get(position).healthID == 7 || list.get(position).healthID == 8 ||
                list.get(position).healthID == 9 || list.get(position).healthID == 11) { //压力、疲劳、抑郁、能量

            holder.timeText.setText("");
            // The loop has no break, so if several entries share a DataType the last one wins;
            // with no match, the bean built here is used as is.
            HealthInfoModle.PpgBean ppgBean = new HealthInfoModle.PpgBean();
            for (HealthInfoModle.PpgBean item : healthInfoModle.Ppg) {
                if (item.DataType.equals("stress") && list.get(position).healthID == 7) {
                    ppgBean = item;
                }
                if (item.DataType.equals("tiredness") && list.get(position).healthID == 8) {
                    ppgBean = item;
                }
                if (item.DataType.equals("depression") && list.get(position).healthID == 9) {
                    ppgBean = item;
                }
                if (item.DataType.equals("emotion-energy") && list.get(position).healthID == 11) {
                    ppgBean = item;
                }
            }

            // Each of the four cards shows the same state text for -1, 0 and 1. A value outside -1
            // to 2 matches no branch and leaves valueText and resultText as the recycled cell had
            // them.
            if (isModelingProgress == -1) {
                holder.timeText.setText("");
                holder.valueText.setText("请完善信息...");
                holder.valueText.setTextSize(12);
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.resultText.setVisibility(View.GONE);
                holder.resultText.setBackground(mContext.getDrawable(R.drawable.rectangle_white));

            } else if (isModelingProgress == 0) {
                holder.timeText.setText("");
                holder.valueText.setText("建模中...");
                holder.valueText.setTextSize(12);
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.resultText.setVisibility(View.GONE);
                holder.resultText.setBackground(mContext.getDrawable(R.drawable.rectangle_white));
            } else if (isModelingProgress == 1) {
                holder.timeText.setText("");
                holder.valueText.setText("初始化评估...");
                holder.valueText.setTextSize(12);
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.resultText.setVisibility(View.GONE);
                holder.resultText.setBackground(mContext.getDrawable(R.drawable.rectangle_white));
            } else if (isModelingProgress == 2) {
                // A score of 0 is treated as no data rather than a real score.
                if (ppgBean.Score == 0) {
                    holder.timeText.setText("");
                    holder.valueText.setText(R.string.App_NoData);
                    holder.valueText.setTextSize(12);
                    holder.valueText.setTextColor(mContext.getResources().getColor(R.color.color_text_gray));
                    holder.resultText.setVisibility(View.GONE);
                    holder.resultText.setBackground(mContext.getDrawable(R.drawable.rectangle_white));
                } else {
                    holder.resultText.setVisibility(View.VISIBLE);
                    holder.resultText.setBackground(mContext.getDrawable(R.drawable.rectangle_green));
                    holder.valueText.setTextSize(18);
                    holder.valueText.setTextColor(mContext.getResources().getColor(R.color.color_black));
                    holder.valueText.setText("");
                    holder.valueText.append("" + ppgBean.Score);
                    // The label text is the bean's own description; only its color is chosen here
                    // from the score band.
                    holder.resultText.setText(ppgBean.Desc);

                    // Stress and fatigue share bands: up to 40, 41 to 64, 65 to 84, then 85 and
                    // above; a score of 50 falls in the second band.
                    if (list.get(position).healthID == 7 || list.get(position).healthID == 8) {

                        if (ppgBean.Score <= 40) {
                            holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_bar1));
                        } else if (ppgBean.Score < 65) {
                            holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_bar2));
                        } else if (ppgBean.Score < 85) {
                            holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_bar3));
                        } else {
                            holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_bar4));
                        }
                    }

                    // Depression uses higher cut-offs: up to 50, 51 to 74, 75 to 89, 90 and above;
                    // 50 here lands in the first band, unlike for stress.
                    if (list.get(position).healthID == 9) {
                        if (ppgBean.Score <= 50) {
                            holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_bar1));
                        } else if (ppgBean.Score < 75) {
                            holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_bar2));
                        } else if (ppgBean.Score < 90) {
                            holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_bar3));
                        } else {
                            holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_bar4));
                        }
                    }

                    // Energy bands run the other way: 80 and above takes color_bar1, 50 to 79
                    // color_bar2_energy, 41 to 49 color_bar3, 40 and below color_bar4. For
                    // example, 85 maps to color_bar1 and 45 to color_bar3.
                    if (list.get(position).healthID == 11) {
                        if (ppgBean.Score >= 80) {
                            holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_bar1));
                        } else if (ppgBean.Score >= 50) {
                            holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_bar2_energy));
                        } else if (ppgBean.Score > 40) {
                            holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_bar3));
                        } else {
                            holder.resultText.setTextColor(mContext.getResources().getColor(R.color.color_bar4));
                        }
                    }

                    // LastTime must be non-null, and when non-empty it needs at least 16
                    // characters for the same MM/dd HH:mm cut as the other cards.
                    if (ppgBean.LastTime.isEmpty()) {
                        holder.timeText.setText("");
                    } else {
                        holder.timeText.setText(ppgBean.LastTime.substring(5, 16).replace("-", "/"));
                    }
                }
            }

            // Icons are chosen after the progress branches and regardless of progress, so with
            // progress other than 2 the fatigue, depression and energy icons still follow
            // ppgBean.Score.
            if (list.get(position).healthID == 7) {//压力显示
                holder.healthImage.setImageResource(R.mipmap.health_pressure);
            }
            // Uses the same cut-offs as the fatigue label color, so icon and label color move
            // together.
            if (list.get(position).healthID == 8) { //疲劳
                if (ppgBean.Score <= 40) {
                    holder.healthImage.setImageResource(R.mipmap.expression1);
                } else if (ppgBean.Score < 65) {
                    holder.healthImage.setImageResource(R.mipmap.expression2);
                } else if (ppgBean.Score < 85) {
                    holder.healthImage.setImageResource(R.mipmap.expression3);
                } else {
                    holder.healthImage.setImageResource(R.mipmap.expression4);
                }
            }

            // Uses the same cut-offs as the depression label color.
            if (list.get(position).healthID == 9) {//抑郁
                if (ppgBean.Score <= 50) {
                    holder.healthImage.setImageResource(R.mipmap.expression1);
                } else if (ppgBean.Score < 75) {
                    holder.healthImage.setImageResource(R.mipmap.expression2);
                } else if (ppgBean.Score < 90) {
                    holder.healthImage.setImageResource(R.mipmap.expression3);
                } else {
                    holder.healthImage.setImageResource(R.mipmap.expression4);
                }
            }

            // 80 and above shows health_energy_null, 50 to 79 health_energy_middle, and anything
            // below 50 health_energy_low.
            if (list.get(position).healthID == 11) {//能量
                if (ppgBean.Score >= 80) {
                    holder.healthImage.setImageResource(R.mipmap.health_energy_null);
                } else if (ppgBean.Score >= 50) {
                    holder.healthImage.setImageResource(R.mipmap.health_energy_middle);
                } else if (ppgBean.Score > 40) {
                    holder.healthImage.setImageResource(R.mipmap.health_energy_low);
                } else {
                    holder.healthImage.setImageResource(R.mipmap.health_energy_low);
                }
            }
        }

        return convertView;
    }


    /**
     * Builds the unit suffix as a span in gray at half the view's text size, so for example 72
     * followed by the unit shows the unit smaller and lighter than the digits.
     */
    private SpannableString changTVsize(String text) {

        SpannableString ss = new SpannableString(text);//定义SpannableString对象

        //设置字体颜色
        ss.setSpan(new ForegroundColorSpan(mContext.getColor(R.color.color_text_gray)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小
        ss.setSpan(new RelativeSizeSpan(0.5f), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;

    }


    /**
     * Converts dp to pixels with the context's density, adding 0.5 before truncation to round:
     * 28dp at density 3.0 gives 84.5, which becomes 84.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }




    /**
     * Holds the cell's child views, stored as the convertView tag so recycled cells reuse the
     * lookups.
     */
    final static class ItemView {
        RelativeLayout healthRelative;
        ImageView healthImage;
        TextView nameText, valueText, timeText, resultText;
    }

}
