/*
 * Mutable holder for one language option: a Chinese name, an English name and a code. Each is
 * stored as given and exposed through getters and setters, and toString prints all three for
 * logging.
 */
package com.dranemex.module.docmanager.bean;

public class SelectLanguageBean {

    private String NameCn;
    private String NameEn;
    private String NameCode;

    /**
     * Nothing is validated, so null arguments are stored and toString then shows null.
     */
    public SelectLanguageBean(String nameCn, String nameEn, String nameCode) {
        NameCn = nameCn;
        NameEn = nameEn;
        NameCode = nameCode;
    }

    @Override
    public String toString() {
        return "SelectLanguageBean{" +
                "NameCn='" + NameCn + '\'' +
                ", NameEn='" + NameEn + '\'' +
                ", NameCode='" + NameCode + '\'' +
                '}';
    }

    public String getNameCn() {
        return NameCn;
    }

    public void setNameCn(String nameCn) {
        NameCn = nameCn;
    }

    public String getNameEn() {
        return NameEn;
    }

    public void setNameEn(String nameEn) {
        NameEn = nameEn;
    }

    public String getNameCode() {
        return NameCode;
    }

    public void setNameCode(String nameCode) {
        NameCode = nameCode;
    }
}
