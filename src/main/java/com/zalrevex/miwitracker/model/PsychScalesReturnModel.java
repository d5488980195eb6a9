/*
 * Maps a questionnaire response onto four levels: the response (State, Message), ItemBean with
 * KeyCode and its topic list, TopicsBean for one question and its options, and OptionBean for one
 * answer. Every field is private behind a getter and setter, and the lists are null until set. In
 * the sample payload, KeyCode matches the first topic's Qid.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class PsychScalesReturnModel {

    /**
     * Item : {"Topics":[{"Qid":"Q1","Title":"压力评估1","Tag":"压力评估1","Option":[{"No":1,"Text":"项1","Value":"值1"},{"No":2,"Text":"项2","Value":"值2"},{"No":3,"Text":"项3","Value":"值3"},{"No":4,"Text":"项4","Value":"值4"}]},{"Qid":"Q2","Title":"压力评估2","Tag":"压力评估2","Option":[{"No":1,"Text":"项1","Value":"值1"},{"No":2,"Text":"项2","Value":"值2"},{"No":3,"Text":"项3","Value":"值3"},{"No":4,"Text":"项4","Value":"值4"}]}],"KeyCode":"Q1"}
     * State : 1
     * Message : OK
     */

    private ItemBean Item;
    /**
     * In the sample, State and Message are 1 and "OK"; here they default to 0 and null.
     */
    private int State;
    private String Message;

    public ItemBean getItem() {
        return Item;
    }

    public void setItem(ItemBean Item) {
        this.Item = Item;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * Carries KeyCode and Topics; getTopics returns the stored list itself, so changes made
     * through it affect this object.
     */
    public static class ItemBean {
        /**
         * Topics : [{"Qid":"Q1","Title":"压力评估1","Tag":"压力评估1","Option":[{"No":1,"Text":"项1","Value":"值1"},{"No":2,"Text":"项2","Value":"值2"},{"No":3,"Text":"项3","Value":"值3"},{"No":4,"Text":"项4","Value":"值4"}]},{"Qid":"Q2","Title":"压力评估2","Tag":"压力评估2","Option":[{"No":1,"Text":"项1","Value":"值1"},{"No":2,"Text":"项2","Value":"值2"},{"No":3,"Text":"项3","Value":"值3"},{"No":4,"Text":"项4","Value":"值4"}]}]
         * KeyCode : Q1
         */

        private String KeyCode;
        private List<TopicsBean> Topics;

        public String getKeyCode() {
            return KeyCode;
        }

        public void setKeyCode(String KeyCode) {
            this.KeyCode = KeyCode;
        }

        public List<TopicsBean> getTopics() {
            return Topics;
        }

        public void setTopics(List<TopicsBean> Topics) {
            this.Topics = Topics;
        }

        /**
         * One question. In the sample, Title and Tag hold the same text, but they are separate
         * fields. Option is null until set.
         */
        public static class TopicsBean {
            /**
             * Qid : Q1
             * Title : 压力评估1
             * Tag : 压力评估1
             * Option : [{"No":1,"Text":"项1","Value":"值1"},{"No":2,"Text":"项2","Value":"值2"},{"No":3,"Text":"项3","Value":"值3"},{"No":4,"Text":"项4","Value":"值4"}]
             */

            private String Qid;
            private String Title;
            private String Tag;
            private List<OptionBean> Option;

            public String getQid() {
                return Qid;
            }

            public void setQid(String Qid) {
                this.Qid = Qid;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getTag() {
                return Tag;
            }

            public void setTag(String Tag) {
                this.Tag = Tag;
            }

            public List<OptionBean> getOption() {
                return Option;
            }

            public void setOption(List<OptionBean> Option) {
                this.Option = Option;
            }

            /**
             * One answer choice; in the sample, No runs from 1 to 4 within each topic, and Value
             * is a string, not a number.
             */
            public static class OptionBean {
                /**
                 * No : 1
                 * Text : 项1
                 * Value : 值1
                 */

                private int No;
                private String Text;
                private String Value;
                /**
                 * isCheck is absent from the sample payload and starts false for each option; only
                 * setIsCheck changes it.
                 */
                private boolean isCheck = false;

                public int getNo() {
                    return No;
                }

                public void setNo(int No) {
                    this.No = No;
                }

                public String getText() {
                    return Text;
                }

                public void setText(String Text) {
                    this.Text = Text;
                }

                public String getValue() {
                    return Value;
                }

                public void setValue(String Value) {
                    this.Value = Value;
                }

                /**
                 * Unlike the other fields in this class, the field behind this getter starts
                 * lowercase, and the getter uses a get prefix.
                 */
                public boolean getIsCheck() {
                    return isCheck;
                }

                /**
                 * Sets only this option. Other options in the same topic keep their flags, so a
                 * caller wanting a single choice must clear them itself.
                 */
                public void setIsCheck(boolean check) {
                    isCheck = check;
                }
            }
        }
    }
}
