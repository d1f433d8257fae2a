/*
 * Gson model of a node in a particle classification tree. Each category has an Integer id, names
 * in three languages, nested subcategories and the particle types it holds directly. getName picks
 * the name by the stored app locale, falling back to the system locale. Because particleCategories
 * holds the same type, categories can nest to any depth.
 */
package com.quameza.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quameza.PrefData;

import java.util.List;

public class ParticleCategory {

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;

    @SerializedName("name_srb")
    @Expose
    private String nameSrb;

    @SerializedName("name_eng")
    @Expose
    private String nameEng;

    @SerializedName("name_cro")
    @Expose
    private String nameCro;

    /**
     * Both lists stay null when the JSON omits them, so callers must check before iterating; the
     * explicit null adds nothing beyond Java's default.
     */
    @SerializedName("particle_categories")
    @Expose
    private List<ParticleCategory> particleCategories = null;

    @SerializedName("particle_types")
    @Expose
    private List<ParticleType> particleTypes = null;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getNameSrb() {
        return nameSrb;
    }

    public void setNameSrb(String nameSrb) {
        this.nameSrb = nameSrb;
    }

    public String getNameEng() {
        return nameEng;
    }

    public void setNameEng(String nameEng) {
        this.nameEng = nameEng;
    }

    public String getNameCro() {
        return nameCro;
    }

    public void setNameCro(String nameCro) {
        this.nameCro = nameCro;
    }

    public List<ParticleCategory> getParticleCategories() {
        return particleCategories;
    }

    public void setParticleCategories(List<ParticleCategory> particleCategories) {
        this.particleCategories = particleCategories;
    }

    public List<ParticleType> getParticleTypes() {
        return particleTypes;
    }

    public void setParticleTypes(List<ParticleType> particleTypes) {
        this.particleTypes = particleTypes;
    }

    public String getName(){
        String locale = PrefData.getInstance().getLocale();
        if(locale == null){
            locale = PrefData.getInstance().getSystemLocale();
        }

        // With locale sr the Serbian name is returned and with hr the Croatian one; anything else,
        // including en, gives English. A null locale from both sources throws here.
        switch (locale) {
            case "en":
                return getNameEng();
            case "sr":
                return getNameSrb();
            case "hr":
                return getNameCro();
            default:
                return getNameEng();
        }

    }

}
