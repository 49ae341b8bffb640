/*
 * Carries the question list, the clause list and the text fields of a product detail, and moves
 * them through a Parcel. One string, then the two typed lists, then three more strings are written
 * in one fixed order, and the Parcel constructor reads them back in that same order. Question and
 * Clause each parcel their own strings.
 */
package com.minofen.policy.family.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FamilyDetailQuestionInfo implements Parcelable {

    public String claimProcessDesc;
    public List<Question> questionList;
    public List<Clause> goodsClauseList;
    public String notice;
    public String Health;
    public String goodsName;

    public FamilyDetailQuestionInfo() {
    }


    /**
     * Reads fields in writeToParcel order. A list written as null is restored as null.
     */
    protected FamilyDetailQuestionInfo(Parcel in) {
        claimProcessDesc = in.readString();
        questionList = in.createTypedArrayList(Question.CREATOR);
        goodsClauseList = in.createTypedArrayList(Clause.CREATOR);
        notice = in.readString();
        Health = in.readString();
        goodsName = in.readString();
    }

    public static final Creator<FamilyDetailQuestionInfo> CREATOR = new Creator<FamilyDetailQuestionInfo>() {
        @Override
        public FamilyDetailQuestionInfo createFromParcel(Parcel in) {
            return new FamilyDetailQuestionInfo(in);
        }

        @Override
        public FamilyDetailQuestionInfo[] newArray(int size) {
            return new FamilyDetailQuestionInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(claimProcessDesc);
        // The lists are written between the first string and the three trailing strings. Moving
        // them here alone breaks the read order in the Parcel constructor.
        dest.writeTypedList(questionList);
        dest.writeTypedList(goodsClauseList);
        dest.writeString(notice);
        dest.writeString(Health);
        dest.writeString(goodsName);
    }


    /**
     * One question-and-answer pair. The answer is written before the question, and the Parcel
     * constructor keeps that order.
     */
    public static class Question implements Parcelable {
        public String answer;
        public String question;

        public Question() {
        }

        protected Question(Parcel in) {
            answer = in.readString();
            question = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(answer);
            dest.writeString(question);
        }

        public static final Creator<Question> CREATOR = new Creator<Question>() {
            @Override
            public Question createFromParcel(Parcel in) {
                return new Question(in);
            }

            @Override
            public Question[] newArray(int size) {
                return new Question[size];
            }
        };
    }

    /**
     * One clause entry with a name, a sort key, a link and a product id, all kept as strings.
     * itemSort is stored as text, and nothing here sorts by it.
     */
    public static class Clause implements Parcelable {
        public String itemName;
        public String itemSort;
        public String itemUrl;
        public String productId; //产品id

        public Clause() {
        }

        protected Clause(Parcel in) {
            itemName = in.readString();
            itemSort = in.readString();
            itemUrl = in.readString();
            productId = in.readString();
        }

        /**
         * createTypedArrayList in the outer class uses this creator to rebuild each Clause.
         */
        public static final Creator<Clause> CREATOR = new Creator<Clause>() {
            @Override
            public Clause createFromParcel(Parcel in) {
                return new Clause(in);
            }

            @Override
            public Clause[] newArray(int size) {
                return new Clause[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(itemName);
            dest.writeString(itemSort);
            dest.writeString(itemUrl);
            dest.writeString(productId);
        }
    }
}
