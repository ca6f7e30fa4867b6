/*
 * Holds one live classify as public fields with plain getters and setters.
 */
package com.live.palyer.model;

/**
 * A live classify (channel group): its id, name and icon.
 */
public class Model_Classify {

    /**
     * In TitleContractTest these ids come out as 0, 1, 2 for My favourites, News and Sport, and
     * Model_LiveProgram.classifyId carries the same numbers.
     */
    public int classifyId;
    public String classify;
    public String icon;

    public Model_Classify() {
    }

    public Model_Classify(int classifyId, String classify, String icon) {
        this.classifyId = classifyId;
        this.classify = classify;
        this.icon = icon;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
