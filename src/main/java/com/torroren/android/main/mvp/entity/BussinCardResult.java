/*
 * Holds six text parts of a recognised certificate under words_result. Each part is a field with a
 * Chinese name, typed as its own small bean whose one field, words, carries the text. The parts
 * are reached through getters and setters rather than public fields.
 */
package com.torroren.android.main.mvp.entity;

public class BussinCardResult {
    public BussinCard words_result;

    /**
     * BussinCard and its beans are inner classes, not static nested ones, so creating one with new
     * needs an enclosing instance, for example result.new BussinCard().
     */
    public class BussinCard {
        /**
         * These six fields are private, unlike the public fields elsewhere in this package; the
         * accessors below keep the Chinese field names in their method names.
         */
        private CompanyBean 单位名称;
        private UserBean 法人;
        private AddressBean 地址;
        private TimeBean 有效期;
        private CardNoBean 证件编号;
        private SocialCreditCodeBean 社会信用代码;

        public CompanyBean get单位名称() {
            return 单位名称;
        }

        public void set单位名称(CompanyBean 单位名称) {
            this.单位名称 = 单位名称;
        }

        public UserBean get法人() {
            return 法人;
        }

        public void set法人(UserBean 法人) {
            this.法人 = 法人;
        }

        public AddressBean get地址() {
            return 地址;
        }

        public void set地址(AddressBean 地址) {
            this.地址 = 地址;
        }

        public TimeBean get有效期() {
            return 有效期;
        }

        public void set有效期(TimeBean 有效期) {
            this.有效期 = 有效期;
        }

        public CardNoBean get证件编号() {
            return 证件编号;
        }

        public void set证件编号(CardNoBean 证件编号) {
            this.证件编号 = 证件编号;
        }

        public SocialCreditCodeBean get社会信用代码() {
            return 社会信用代码;
        }

        public void set社会信用代码(SocialCreditCodeBean 社会信用代码) {
            this.社会信用代码 = 社会信用代码;
        }


        /**
         * All six bean classes share the same single words field but are separate types, so a
         * value of one can't be stored in another part's field.
         */
        public class SocialCreditCodeBean {
            public String words;
        }

        public class CardNoBean {
            public String words;
        }

        public class TimeBean {
            public String words;
        }

        public class AddressBean {
            public String words;
        }

        public class UserBean {
            public String words;
        }

        public class CompanyBean {
            public String words;
        }
    }

}
