/*
 * Wraps Chanel, a read-only record of one agent channel: name, mobile, creation time, auth state,
 * level and two flags. It has getters only and no constructor or setters, so its fields get their
 * values from outside the class, and until then they are null, 0 or false.
 */
package com.yf.module_bean.agent.home;

public class AgentCheckChanelBean {

    /**
     * A channel to pick: isPolicy 1 has parameters to view, noSet true has no debit-card ones yet.
     */
    public static class Chanel {
        private String agentName;
        private String mobile;
        private String createTime;
        private int authState;
        private int agentLevel;
        private int isPolicy;
        private boolean noSet;

        public String getAgentName() {
            return agentName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getAuthState() {
            return authState;
        }

        public int getAgentLevel() {
            return agentLevel;
        }

        public int getIsPolicy() {
            return isPolicy;
        }

        public boolean getNoSet() {
            return noSet;
        }
    }
}
