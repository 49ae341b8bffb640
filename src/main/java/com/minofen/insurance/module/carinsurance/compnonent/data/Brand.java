/*
 * Holds a fixed list of car brand entries as an embedded JSON string, along with plain classes
 * that mirror its shape. The JSON has one top-level object whose "list" array corresponds to
 * Data.list, and each array element corresponds to an Info through matching key and field names.
 * The array interleaves two kinds of element: a header, carrying only fChar and isIndex "T", opens
 * each letter from A to Z, and it is followed by the brand entries for that letter, which carry
 * brandName and fChar but no isIndex. Nothing here parses the string, so a caller must turn it
 * into a Data itself.
 */
package com.minofen.insurance.module.carinsurance.compnonent.data;

import java.util.ArrayList;

/**
 * Serves only as a container for the nested types and the static string; it declares no instance
 * state or behaviour of its own.
 */
public class Brand {

    /**
     * Root of the parsed document: its single field corresponds to the top-level "list" key of
     * brandData.
     */
    public static class Data {
        /**
         * In the embedded data the order matters: a reader walking the list from start to end
         * meets each letter's header before that letter's brands, and the brands continue until
         * the next header. Letters rise from A to Z across the list.
         */
        public ArrayList<Info> list;
    }

    /**
     * One element of the list. The same class represents both header rows and brand rows, and the
     * two are told apart by isIndex.
     */
    public static class Info {
        /**
         * The grouping letter, an uppercase letter from A to Z in the embedded data. It is present
         * on every element, headers and brands alike, so it can serve as the section key for
         * either kind.
         */
        public String fChar;
        /**
         * Display name of a brand. Header elements carry no brandName key, so a parser that sets
         * only the keys it finds leaves this at Java's default of null for them.
         */
        public String brandName;
        /**
         * Set to "T" only on header elements, while brand elements omit the key and so stay null.
         * Testing "T".equals(isIndex) therefore separates the two kinds without a separate null
         * check. For example, the element with fChar "B" and isIndex "T" gives true, while the
         * next element, with fChar "B" and a brandName, has a null isIndex and gives false.
         */
        public String isIndex;

        /**
         * Package-private no-argument constructor: code outside this package cannot create an Info
         * with new, so instances there come from parsing or from code inside this package.
         */
        Info() {}
    }

    /**
     * The literals join into one string forming a complete JSON document: the newlines and
     * indentation are only whitespace between tokens, and headers that put the comma before
     * "isIndex" on its own line are still valid JSON. The last element has no trailing comma
     * before the array and object close. Letters E, I, O, P, U and V have a header but no brand
     * elements, so a header can be followed directly by another header. For example, the E header
     * is followed at once by the F header, and the O header by P and then Q. Code that skips empty
     * sections must check for this.
     */
    public static String brandData = "{\"list\":[  {\n" +
            "  \"fChar\": \"A\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"brandName\": \"奥迪\",\n" +
            "  \"fChar\": \"A\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"奥路卡\",\n" +
            "    \"fChar\": \"A\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"B\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"宝骏\",\n" +
            "    \"fChar\": \"B\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"宝马\",\n" +
            "    \"fChar\": \"B\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"保时捷\",\n" +
            "    \"fChar\": \"B\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"北京吉普\",\n" +
            "    \"fChar\": \"B\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"北京汽车\",\n" +
            "    \"fChar\": \"B\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"北京三菱\",\n" +
            "    \"fChar\": \"B\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"北京现代\",\n" +
            "    \"fChar\": \"B\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"北汽威旺\",\n" +
            "    \"fChar\": \"B\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"本田\",\n" +
            "    \"fChar\": \"B\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"标致\",\n" +
            "    \"fChar\": \"B\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"别克\",\n" +
            "    \"fChar\": \"B\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"C\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"昌河\",\n" +
            "    \"fChar\": \"C\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"昌河铃木\",\n" +
            "    \"fChar\": \"C\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"长安\",\n" +
            "    \"fChar\": \"C\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"长安福特\",\n" +
            "    \"fChar\": \"C\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"长安铃木\",\n" +
            "    \"fChar\": \"C\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"长安马自达\",\n" +
            "    \"fChar\": \"C\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"长安沃尔沃\",\n" +
            "    \"fChar\": \"C\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"长城\",\n" +
            "    \"fChar\": \"C\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"长丰三菱\",\n" +
            "    \"fChar\": \"C\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"D\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"大众\",\n" +
            "    \"fChar\": \"D\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"东风\",\n" +
            "    \"fChar\": \"D\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"东风(东风股份)\",\n" +
            "    \"fChar\": \"D\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"东风本田\",\n" +
            "    \"fChar\": \"D\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"东风标致\",\n" +
            "    \"fChar\": \"D\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"东风风行\",\n" +
            "    \"fChar\": \"D\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"东风风神\",\n" +
            "    \"fChar\": \"D\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"东风日产\",\n" +
            "    \"fChar\": \"D\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"东风雪铁龙\",\n" +
            "    \"fChar\": \"D\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"东风悦达起亚\",\n" +
            "    \"fChar\": \"D\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"东南\",\n" +
            "    \"fChar\": \"D\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"东南三菱\",\n" +
            "    \"fChar\": \"D\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"E\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"F\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"菲亚特\",\n" +
            "    \"fChar\": \"F\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"丰田\",\n" +
            "    \"fChar\": \"F\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"福特\",\n" +
            "    \"fChar\": \"F\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"福田\",\n" +
            "    \"fChar\": \"F\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"G\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"广汽本田\",\n" +
            "    \"fChar\": \"G\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"广汽本田理念\",\n" +
            "    \"fChar\": \"G\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"广汽乘用车\",\n" +
            "    \"fChar\": \"G\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"广汽菲亚特\",\n" +
            "    \"fChar\": \"G\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"广汽丰田\",\n" +
            "    \"fChar\": \"G\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"广汽三菱\",\n" +
            "    \"fChar\": \"G\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"H\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"哈飞\",\n" +
            "    \"fChar\": \"H\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"哈弗\",\n" +
            "    \"fChar\": \"H\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"海马\",\n" +
            "    \"fChar\": \"H\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"海南马自达\",\n" +
            "    \"fChar\": \"H\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"华晨宝马\",\n" +
            "    \"fChar\": \"H\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"华晨中华\",\n" +
            "    \"fChar\": \"H\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"华普\",\n" +
            "    \"fChar\": \"H\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"华泰现代\",\n" +
            "    \"fChar\": \"H\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"黄海\",\n" +
            "    \"fChar\": \"H\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"I\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"J\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"吉利\",\n" +
            "    \"fChar\": \"J\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"吉利帝豪\",\n" +
            "    \"fChar\": \"J\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"吉普\",\n" +
            "    \"fChar\": \"J\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"江淮\",\n" +
            "    \"fChar\": \"J\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"江铃福特\",\n" +
            "    \"fChar\": \"J\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"捷豹\",\n" +
            "    \"fChar\": \"J\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"精灵Smart\",\n" +
            "    \"fChar\": \"J\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"K\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"开瑞\",\n" +
            "    \"fChar\": \"K\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"凯迪拉克\",\n" +
            "    \"fChar\": \"K\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"康迪\",\n" +
            "    \"fChar\": \"K\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"L\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"力帆(乘用车)\",\n" +
            "    \"fChar\": \"L\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"陆风\",\n" +
            "    \"fChar\": \"L\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"路虎\",\n" +
            "    \"fChar\": \"L\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"M\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"MG名爵\",\n" +
            "    \"fChar\": \"M\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"马自达\",\n" +
            "    \"fChar\": \"M\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"梅赛德斯-奔驰\",\n" +
            "    \"fChar\": \"M\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"N\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"纳智捷\",\n" +
            "    \"fChar\": \"N\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"南京菲亚特\",\n" +
            "    \"fChar\": \"N\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"O\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"P\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"Q\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"奇瑞\",\n" +
            "    \"fChar\": \"Q\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"奇瑞捷豹路虎\",\n" +
            "    \"fChar\": \"Q\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"启辰\",\n" +
            "    \"fChar\": \"Q\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"起亚\",\n" +
            "    \"fChar\": \"Q\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"R\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"日产\",\n" +
            "    \"fChar\": \"R\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"荣威\",\n" +
            "    \"fChar\": \"R\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"瑞麒\",\n" +
            "    \"fChar\": \"R\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"S\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"三菱\",\n" +
            "    \"fChar\": \"S\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"上汽大众\",\n" +
            "    \"fChar\": \"S\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"上汽大众斯柯达\",\n" +
            "    \"fChar\": \"S\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"上汽通用别克\",\n" +
            "    \"fChar\": \"S\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"上汽通用凯迪拉克\",\n" +
            "    \"fChar\": \"S\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"上汽通用雪佛兰\",\n" +
            "    \"fChar\": \"S\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"上汽通用五菱\",\n" +
            "    \"fChar\": \"S\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"上汽通用五菱雪佛兰\",\n" +
            "    \"fChar\": \"S\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"斯巴鲁\",\n" +
            "    \"fChar\": \"S\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"四川一汽丰田\",\n" +
            "    \"fChar\": \"S\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"T\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"天津一汽\",\n" +
            "    \"fChar\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"天津一汽丰田\",\n" +
            "    \"fChar\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"U\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"V\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"W\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"沃尔沃\",\n" +
            "    \"fChar\": \"W\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"沃尔沃亚太\",\n" +
            "    \"fChar\": \"W\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"X\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"夏利\",\n" +
            "    \"fChar\": \"X\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"现代\",\n" +
            "    \"fChar\": \"X\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"雪佛兰\",\n" +
            "    \"fChar\": \"X\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"雪铁龙\",\n" +
            "    \"fChar\": \"X\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"Y\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"一汽奥迪\",\n" +
            "    \"fChar\": \"Y\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"一汽奔腾\",\n" +
            "    \"fChar\": \"Y\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"一汽大发\",\n" +
            "    \"fChar\": \"Y\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"一汽大众\",\n" +
            "    \"fChar\": \"Y\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"一汽马自达\",\n" +
            "    \"fChar\": \"Y\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"英伦\",\n" +
            "    \"fChar\": \"Y\"\n" +
            "  },\n" +
            "  {\n" +
            "  \"fChar\": \"Z\"\n" +
            "  ,\"isIndex\": \"T\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"郑州东风\",\n" +
            "    \"fChar\": \"Z\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"郑州日产\",\n" +
            "    \"fChar\": \"Z\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"brandName\": \"众泰\",\n" +
            "    \"fChar\": \"Z\"\n" +
            "  }]}";

}
