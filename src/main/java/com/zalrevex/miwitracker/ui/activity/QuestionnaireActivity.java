/*
 * Shows the emotional-modeling progress for the stored device id. checkModeling fetches the
 * progress and sets the two step labels and their colours, the visibility and enabled state of the
 * complete button, the first tip panel and the progress bar. The button opens
 * QuestionnaireListActivity. Every onResume after the first calls checkModeling again, so the
 * screen refreshes on return. init must run before initData because both network methods read the
 * device id from sp.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ModelingProgressRequestModel;
import com.zalrevex.miwitracker.model.ModelingProgressReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import okhttp3.Call;

public class QuestionnaireActivity extends XActivity {
    /**
     * Makes the first onResume skip checkModeling; initData sends the first request, and later
     * resumes refresh.
     */
    private boolean isFirst = true;
    private SharedPref sp;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.step1ProgressText)
    TextView step1ProgressText;

    @BindView(R.id.step2ProgressText)
    TextView step2ProgressText;

    @BindView(R.id.tips1Constraint)
    ConstraintLayout tips1Constraint;

    @BindView(R.id.tips2Constraint)
    ConstraintLayout tips2Constraint;

    @BindView(R.id.toCompleteSbt)
    SuperButton toCompleteSbt;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.EmotionalModeling_Title);//设置标题
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionnaire;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        checkModeling();
    }

    @Override
    protected void initListener() {
        toCompleteSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the question-by-question list; when the user comes back, onResume calls
                // checkModeling again.
                Router.newIntent(context).to(QuestionnaireListActivity.class)
                        .launch();
            }
         });
    }

    public void checkModeling(){
        ModelingProgressRequestModel modelingProgressRequestModel  = new ModelingProgressRequestModel();
        // The device id comes from the "Id" preference and defaults to 0.
        modelingProgressRequestModel.did = sp.getInt("Id",0);

        NetApi.GetModelingProgress(modelingProgressRequestModel, new JsonCallback<ModelingProgressReturnModel>() {
            @Override
            public void onResponse(ModelingProgressReturnModel response, int id) {
                // Only State 200 changes the UI; other states, and onFail below, leave every view
                // as it was.
                if (response.State == 200){
                    // Item.state 2 marks both steps complete and hides the button and the first
                    // tip panel, without looking at the other flags.
                    if (response.Item.state == 2) {
                        step1ProgressText.setText(getString(R.string.EmotionalModeling_Complete));
                        step1ProgressText.setTextColor(getColor(R.color.colorPrimary));
                        toCompleteSbt.setVisibility(View.GONE);
                        step2ProgressText.setText(getString(R.string.EmotionalModeling_Complete));
                        step2ProgressText.setTextColor(getColor(R.color.colorPrimary));
                        tips1Constraint.setVisibility(View.GONE);
                    } else {
                        // Step 1 shows complete only when progress equals exactly 1; any other
                        // value shows the in-progress label in yellow.
                        if (response.Item.progress == 1) {
                            step1ProgressText.setText(getString(R.string.EmotionalModeling_Complete));
                            step1ProgressText.setTextColor(getColor(R.color.colorPrimary));
                        } else {
                            step1ProgressText.setText(getString(R.string.EmotionalModeling_ScheduleProgress));
                            step1ProgressText.setTextColor(getColor(R.color.color_text_yellow));
                        }

                        // The button is shown, and step 2 marked incomplete, only when
                        // isFirstModeling is 1 and initScaleState is 0; any other combination
                        // hides the button and marks step 2 complete.
                        if (response.Item.isFirstModeling == 1 && response.Item.initScaleState == 0) {
                            toCompleteSbt.setVisibility(View.VISIBLE);
                            // A stored "IsShared" of true keeps the button visible but disabled; a
                            // missing value counts as false.
                            if (sp.getBoolean("IsShared",false)){
                                toCompleteSbt.setEnabled(false);
                            } else {
                                toCompleteSbt.setEnabled(true);
                            }
                            step2ProgressText.setText(getString(R.string.EmotionalModeling_ScheduleIncomplete));
                            step2ProgressText.setTextColor(getColor(R.color.color_text_yellow));
                            tips1Constraint.setVisibility(View.VISIBLE);
                        } else {
                            toCompleteSbt.setVisibility(View.GONE);
                            step2ProgressText.setText(getString(R.string.EmotionalModeling_Complete));
                            step2ProgressText.setTextColor(getColor(R.color.colorPrimary));
                            tips1Constraint.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs for every State 200 response, including state 2. The value is scaled by
                    // 10 and cast to int, so a progress of 1 sets the bar to 10 and any fractional
                    // part is truncated.
                    progressBar.setProgress((int) (response.Item.progress * 10));
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Queries the scale state for the stored device. When Item is 0, it shows the button and the
     * first tip panel, hides the second panel and marks step 2 incomplete. Any other Item hides
     * the button and shows the ScheduleCompleted text. Non-200 states and network failures change
     * nothing.
     */
    public void getQuestionnaire(){
        ModelingProgressRequestModel modelingProgressRequestModel  = new ModelingProgressRequestModel();
        modelingProgressRequestModel.did = sp.getInt("Id",0);

        NetApi.GetScales(modelingProgressRequestModel, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == 200){
                    if (response.Item == 0){
                        toCompleteSbt.setVisibility(View.VISIBLE);
                        step2ProgressText.setText(getString(R.string.EmotionalModeling_ScheduleIncomplete));
                        step2ProgressText.setTextColor(getColor(R.color.color_text_yellow));
                        tips1Constraint.setVisibility(View.VISIBLE);
                        tips2Constraint.setVisibility(View.GONE);
                    } else {
                        toCompleteSbt.setVisibility(View.GONE);
                        step2ProgressText.setText(getString(R.string.EmotionalModeling_ScheduleCompleted));
                        step2ProgressText.setTextColor(getColor(R.color.colorPrimary));
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flips isFirst on the first resume, so only later resumes trigger a refresh.
        if (isFirst){
            isFirst = false;
        } else {
            checkModeling();
        }
    }
}
