/*
 * Walks the user through a psychological scale one question at a time. getQuestionnaire loads the
 * topics and a key code. setPercent shows the topic at currentPosition by copying its options into
 * answerList, which backs the adapter. The next button moves on only when an option is checked,
 * reads "Submit" on the last topic, and after the last topic calls postPsychScales.
 * postPsychScales gathers the checked options of every topic and posts them with the key code.
 * questionList, answerList and currentPosition are shared by all these methods.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.QuestionListAdapter;
import com.zalrevex.miwitracker.model.ModelingProgressRequestModel;
import com.zalrevex.miwitracker.model.PsychScalesRequestModel;
import com.zalrevex.miwitracker.model.PsychScalesReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QuestionnaireListActivity extends XActivity {

    @Override
    public Object newP() {
        return null;
    }

    private SharedPref sp;

    private ProgressView progressView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.percentText)
    TextView percentText;

    @BindView(R.id.titleText)
    TextView titleText;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.nextSbt)
    SuperButton nextSbt;

    private QuestionListAdapter questionListAdapter;

    /**
     * Holds the same option objects as the current entry in questionList, because addAll copies
     * references. An isCheck value read here therefore matches what postPsychScales later reads
     * through questionList.
     */
    private List<PsychScalesReturnModel.ItemBean.TopicsBean.OptionBean> answerList = new ArrayList<>();

    private List<PsychScalesReturnModel.ItemBean.TopicsBean> questionList = new ArrayList<>();

    private PsychScalesRequestModel psychScalesRequestModel = new PsychScalesRequestModel();

    /**
     * Index of the shown topic. It reaches questionList.size() after Next on the last topic, which
     * triggers the submit.
     */
    private int currentPosition = 0;

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.DepressionCalibration);//设置标题
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_questionnaire_list;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));//设置布局管理器

        questionListAdapter = new QuestionListAdapter(R.layout.activity_question_list_item,answerList);
        recyclerView.setAdapter(questionListAdapter);

        // The request stores did as a string, built from the "Id" preference with a default of 0.
        psychScalesRequestModel.setDid(sp.getInt("Id",0) + "");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getQuestionnaire();

    }

    @Override
    protected void initListener() {
        nextSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with 3 topics: Next at position 1 moves to 2 and relabels the button
                // "Submit". Next at 2 makes currentPosition 3, which is not less than the size, so
                // postPsychScales runs. Any later press increments again and submits again.
                if (getSelect()){
                    currentPosition ++;
                    if (currentPosition < questionList.size()){
                        setPercent();
                        if (currentPosition == questionList.size() - 1){
                            nextSbt.setText(getString(R.string.Submit));
                        }
                    } else {
                        postPsychScales();
                    }
                } else {
                    progressView.failed(getString(R.string.TipsSelectAnswer));
                }
            }
        });
    }

    public void postPsychScales(){
        progressView.show();
        // The answer list is cleared first so that a repeated submit does not send earlier answers
        // twice.
        psychScalesRequestModel.getAnswer().clear();
        for (int i = 0; i < questionList.size(); i ++){
            PsychScalesRequestModel.AnswerBean answerBean = new PsychScalesRequestModel.AnswerBean();
            for (int j = 0; j < questionList.get(i).getOption().size(); j ++){
                if (questionList.get(i).getOption().get(j).getIsCheck()){
                    // Integer.parseInt throws NumberFormatException if a topic's qid is not
                    // numeric.
                    answerBean.setQid(Integer.parseInt(questionList.get(i).getQid()));
                    answerBean.setValue(questionList.get(i).getOption().get(j).getNo() + "");
                    psychScalesRequestModel.getAnswer().add(answerBean);
                }
            }
        }

        NetApi.PsychScales(psychScalesRequestModel, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == 200){
                    // The activity closes only after the success animation ends; a failure keeps
                    // it open so the user can press Submit again.
                    progressView.success(getString(R.string.App_Success)).setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            finish();
                        }
                    });

                } else {
                    progressView.failed(response.Message);
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }

    /**
     * Shows the topic at currentPosition with a one-based counter: position 0 of 5 sets the bar to
     * 1 and the text to "1/5". It requires currentPosition < questionList.size(), because get
     * throws on an empty list. The adapter is then refreshed with the same answerList instance.
     */
    public void setPercent(){
        progressBar.setProgress(currentPosition + 1);
        percentText.setText( currentPosition + 1 + "/" + questionList.size());
        titleText.setText(questionList.get(currentPosition).getTitle());
        answerList.clear();
        answerList.addAll(questionList.get(currentPosition).getOption());
        questionListAdapter.setNewData(answerList);
    }

    /**
     * Returns true if any option of the current topic is checked, and false for an empty option
     * list.
     */
    public boolean getSelect(){
        boolean isSelect = false;
        for (PsychScalesReturnModel.ItemBean.TopicsBean.OptionBean optionBean : answerList){
            if (optionBean.getIsCheck()){
                isSelect = true;
            }
        }
        return isSelect;
    }

    public void getQuestionnaire(){
        progressView.show();
        ModelingProgressRequestModel modelingProgressRequestModel  = new ModelingProgressRequestModel();
        modelingProgressRequestModel.did = sp.getInt("Id",0);
        // did and duid are both filled from the same "Id" preference.
        modelingProgressRequestModel.duid = sp.getInt("Id",0);

        NetApi.GetPsychScales_URL(modelingProgressRequestModel,new JsonCallback<PsychScalesReturnModel>() {
            @Override
            public void onResponse(PsychScalesReturnModel response, int id) {
                if (response.getState() == 200){
                    progressView.hide();
                    psychScalesRequestModel.setKeyCode(response.getItem().getKeyCode());
                    questionList.clear();
                    questionList.addAll(response.getItem().getTopics());
                    // The bar's max equals the topic count, so setPercent fills it on the last
                    // topic.
                    progressBar.setMax(questionList.size());
                    setPercent();
                    // With a single topic, the button reads "Submit" from the start.
                    if (currentPosition == questionList.size() - 1){
                        nextSbt.setText(getString(R.string.Submit));
                    }
                } else {
                    progressView.failed(response.getMessage());
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failedNetError();
            }
        });
    }
}
