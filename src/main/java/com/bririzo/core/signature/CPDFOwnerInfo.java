/*
 * Holds the subject fields of a certificate owner (country, province, locality, organization,
 * unit, common name, email), each as a list so that a field can carry several values. Single-value
 * getters and setters work on the first element, while list getters and setters expose the lists
 * themselves. toString joins everything into a slash-separated distinguished-name string, which
 * CPDFSignature.generatePKCS12Cert passes to native code when it creates a certificate. Common
 * names are filtered and shortened only when they come in through the full constructor.
 */
package com.bririzo.core.signature;

import android.text.TextUtils;

import java.util.ArrayList;

public class CPDFOwnerInfo {
    private ArrayList<String> country = new ArrayList<String>();
    private ArrayList<String> province = new ArrayList<String>();
    private ArrayList<String> locality = new ArrayList<String>();
    private ArrayList<String> orgnize = new ArrayList<String>();
    private ArrayList<String> orgnizeUnit = new ArrayList<String>();
    private ArrayList<String> commonName = new ArrayList<String>();
    private ArrayList<String> email = new ArrayList<String>();
    /**
     * The cap applied by convertCommonName; longer names are cut to their first 50 characters.
     */
    private final int commonNameMaxLength = 50;

    /**
     * Builds a new list, dropping null or empty names and truncating the rest, so a 60-character
     * name keeps its first 50 characters. A null input stays null rather than becoming an empty
     * list.
     */
    private ArrayList<String> convertCommonName(ArrayList<String> commonNameList){
        if (null == commonNameList){
            return null;
        }
        ArrayList<String> convertCommonNameList = new ArrayList<>();
        for (String commonName : commonNameList) {
            if (TextUtils.isEmpty(commonName)){
                continue;
            }
            if (commonName.length() > commonNameMaxLength){
                commonName = commonName.substring(0, commonNameMaxLength);
            }
            convertCommonNameList.add(commonName);
        }
        return convertCommonNameList;
    }

    /**
     * Leaves every field as an empty list, which the single-value setters rely on because they
     * clear and add to the existing list.
     */
    public CPDFOwnerInfo() {
    }

    /**
     * Every list except common name is stored as given, including null; the common name list is
     * replaced by the filtered copy from convertCommonName.
     */
    public CPDFOwnerInfo(ArrayList<String> country, ArrayList<String> province, ArrayList<String> locality, ArrayList<String> orgnize, ArrayList<String> orgnizeUnit, ArrayList<String> commonName, ArrayList<String> email) {
        this.country = country;
        this.province = province;
        this.locality = locality;
        this.orgnize = orgnize;
        this.orgnizeUnit = orgnizeUnit;
        this.commonName = convertCommonName(commonName);
        this.email = email;
    }

    /**
     * Replaces the list's contents in place with one value, so a list previously handed out by
     * getCountryList or passed to setCountryList changes too. The other single-value setters
     * behave the same way.
     */
    public void setCountry(String country) {
        this.country.clear();
        this.country.add(country);
    }

    public void setProvince(String province) {
        this.province.clear();
        this.province.add(province);
    }

    public void setLocality(String locality) {
        this.locality.clear();
        this.locality.add(locality);
    }

    public void setOrgnize(String orgnize) {
        this.orgnize.clear();
        this.orgnize.add(orgnize);
    }

    public void setOrgnizeUnit(String orgnizeUnit) {
        this.orgnizeUnit.clear();
        this.orgnizeUnit.add(orgnizeUnit);
    }

    /**
     * Unlike the constructor, this stores the name as given, without the empty check or the
     * 50-character cut.
     */
    public void setCommonName(String commonName) {
        this.commonName.clear();
        this.commonName.add(commonName);
    }

    public void setEmail(String email) {
        this.email.clear();
        this.email.add(email);
    }

    /**
     * Returns only the first value, and a null or empty list gives "". Values after the first can
     * be reached only through the list getters.
     */
    public String getCountry() {
        if (country != null && country.size() > 0) {
            return country.get(0);
        }
        return "";
    }

    public String getProvince() {
        if (province != null && province.size() > 0) {
            return province.get(0);
        }
        return "";
    }

    public String getLocality() {
        if (locality != null && locality.size() > 0) {
            return locality.get(0);
        }
        return "";
    }

    public String getOrgnize() {
        if (orgnize != null && orgnize.size() > 0) {
            return orgnize.get(0);
        }
        return "";
    }

    public String getOrgnizeUnit() {
        if (orgnizeUnit != null && orgnizeUnit.size() > 0) {
            return orgnizeUnit.get(0);
        }
        return "";
    }

    public String getCommonName() {
        if (commonName != null && commonName.size() > 0) {
            return commonName.get(0);
        }
        return "";
    }

    public String getEmail() {
        if (email != null && email.size() > 0) {
            return email.get(0);
        }
        return "";
    }

    /**
     * Returns the live list, not a copy, so edits made by the caller change this object.
     */
    public ArrayList<String> getCountryList() {
        return country;
    }

    public ArrayList<String> getProvinceList() {
        return province;
    }

    public ArrayList<String> getLocalityList() {
        return locality;
    }

    public ArrayList<String> getOrgnizeList() {
        return orgnize;
    }

    public ArrayList<String> getOrgnizeUnitList() {
        return orgnizeUnit;
    }

    public ArrayList<String> getCommonNameList() {
        return commonName;
    }

    public ArrayList<String> getEmailList() {
        return email;
    }

    public void setCountryList(ArrayList<String> country) {
        this.country = country;
    }

    public void setProvinceList(ArrayList<String> province) {
        this.province = province;
    }

    public void setLocalityList(ArrayList<String> locality) {
        this.locality = locality;
    }

    public void setOrgnizeList(ArrayList<String> orgnize) {
        this.orgnize = orgnize;
    }

    public void setOrgnizeUnitList(ArrayList<String> orgnizeUnit) {
        this.orgnizeUnit = orgnizeUnit;
    }

    /**
     * Stores the list as given, bypassing convertCommonName.
     */
    public void setCommonNameList(ArrayList<String> commonName) {
        this.commonName = commonName;
    }

    public void setEmailList(ArrayList<String> email) {
        this.email = email;
    }

    @Override
    public String toString() {
        String strCountry = "";
        if (country != null){
            for (int i = 0 ;i < country.size(); i++) {
                if (i > 0 ){
                    strCountry +=";";
                }
                strCountry += country.get(i);
            }
        }
        String strProvince = "";
        if (province != null){
            for (int i = 0 ;i < province.size(); i++) {
                if (i > 0 ){
                    strProvince +=";";
                }
                strProvince += province.get(i);
            }
        }
        String strLocality = "";
        if (locality != null){
            for (int i = 0 ;i < locality.size(); i++) {
                if (i > 0 ){
                    strLocality +=";";
                }
                strLocality += locality.get(i);
            }
        }
        String strOrignize = "";
        if (orgnize != null){
            for (int i = 0 ;i < orgnize.size(); i++) {
                if (i > 0 ){
                    strOrignize +=";";
                }
                strOrignize += orgnize.get(i);
            }
        }
        String strOrgnizeUnit = "";
        if (orgnizeUnit != null){
            for (int i = 0 ;i < orgnizeUnit.size(); i++) {
                if (i > 0 ){
                    strOrgnizeUnit +=";";
                }
                strOrgnizeUnit += orgnizeUnit.get(i);
            }
        }
        String strCommonName = "";
        if (commonName != null){
            for (int i = 0 ;i < commonName.size(); i++) {
                if (i > 0 ){
                    strCommonName +=";";
                }
                strCommonName += commonName.get(i);
            }
        }
        String strEmail = "";
        if (email != null){
            for (int i = 0 ;i < email.size(); i++) {
                if (i > 0 ){
                    strEmail +=";";
                }
                strEmail += email.get(i);
            }
        }
        String strOwnerInfo = "/C=" + strCountry +
                "/ST=" + strProvince +
                "/L=" + strLocality +
                "/O=" + strOrignize +
                "/OU=" + strOrgnizeUnit +
                "/CN=" + strCommonName +
                "/emailAddress=" + strEmail;
        return strOwnerInfo;
    }
}
