package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers to a psych scale: the device, the scale's key code and one (qid, value) per checked
 * option. Keys are lower camel case, like ModelingProgressRequestModel's.
 */
public class PsychScalesRequestModel {

    private String did;
    private String keyCode;
    private List<AnswerBean> answer = new ArrayList<>();

    public void setDid(String did) {
        this.did = did;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public static class AnswerBean {
        private int qid;
        private String value;

        public void setQid(int qid) {
            this.qid = qid;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
