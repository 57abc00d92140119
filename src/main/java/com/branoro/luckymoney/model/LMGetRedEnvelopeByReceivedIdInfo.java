package com.branoro.luckymoney.model;

import java.util.List;

/**
 * One page of a red packet list.
 */
public class LMGetRedEnvelopeByReceivedIdInfo extends LMBase {
    private Page data;

    public Page getData() {
        return data;
    }

    public static class Page {
        private boolean hasNextPage;
        private List<LMData> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<LMData> getList() {
            return list;
        }
    }
}
