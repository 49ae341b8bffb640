package com.minofen.policy.news;

/**
 * How many child programs of the news page have arrived; NewsPresenter shows the real tabs once
 * the count reaches the number of children.
 */
class NewsLoadCounter {
    static int loadedCount;
}
