/*
 * Wraps a JSON school meal record with a date string and a meal type, plus two nested entity
 * types: Meal, a dish with allergy codes, and Nutrient, a type/value pair. getMealList and
 * getNutrientList build new lists on every call instead of caching them, wrapping each array
 * element in the nested type. The allergy labels come from a static table shared by all Meal
 * instances.
 */
package com.quavotor.baas.scheme.schoolmeal;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavotor.baas.scheme.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolMealMeal extends Entity {

    public SchoolMealMeal( JsonObject object ) {
        super( object );
    }

    public String getDateString() { return getProperty( "dateString" ); }

    public String getMealType() { return getProperty( "mealType" ); }

    /**
     * Drops each dish whose name is blank after trimming, so a name of "  " is skipped. trim() is
     * called directly on getName's result, so every element needs a name.
     */
    public List<Meal> getMealList() {
        List<Meal> list = new ArrayList<>();
        JsonArray array = getAsJsonArray( "mealList" );
        for( JsonElement element : array ) {
            Meal meal = new Meal( element.getAsJsonObject() );
            if( TextUtils.isEmpty( meal.getName().trim() ) == false ) {
                list.add( meal );
            }
        }
        return list;
    }

    /**
     * Keeps every element as a Nutrient, with no filtering, unlike getMealList.
     */
    public List<Nutrient> getNutrientList() {
        List<Nutrient> list = new ArrayList<>();
        JsonArray array = getAsJsonArray( "nutrientInfo" );
        for( JsonElement element : array ) {
            list.add( new Nutrient( element.getAsJsonObject() ) );
        }
        return list;
    }

    public static class Meal extends Entity {
        public Meal( JsonObject object ) {
            super( object );
        }

        public String getName() { return getProperty( "name" ); }

        /**
         * Static lookup from integer allergy code to label, filled once when the class loads. It
         * has entries only for codes 1 through 13.
         */
        private static Map<Integer, String> mAllergyMap = new HashMap<>();
        static {
            mAllergyMap.put( 1, "난류" );
            mAllergyMap.put( 2, "우유" );
            mAllergyMap.put( 3, "메밀" );
            mAllergyMap.put( 4, "땅콩" );
            mAllergyMap.put( 5, "대두" );
            mAllergyMap.put( 6, "밀" );
            mAllergyMap.put( 7, "고등어" );
            mAllergyMap.put( 8, "게" );
            mAllergyMap.put( 9, "새우" );
            mAllergyMap.put( 10, "돼지고기" );
            mAllergyMap.put( 11, "복숭아" );
            mAllergyMap.put( 12, "토마토" );
            mAllergyMap.put( 13, "아황산염" );
        }
        /**
         * Gives an empty list when "allergy" is absent. Otherwise it adds one label per known code, in
         * stored order, with duplicates kept. Codes without a label in the table are skipped.
         */
        public List<String> getAllergy() {
            List<String> list = new ArrayList<>();
            if( has( "allergy" ) ) {
                JsonArray array = getAsJsonArray( "allergy" );
                for( JsonElement element : array ) {
                    // getAsInt requires each element to be numeric. For example, [2, 99] yields
                    // only the label for 2, because 99 has no entry.
                    String label = mAllergyMap.get( element.getAsInt() );
                    if( label != null ) {
                        list.add( label );
                    }
                }
            }
            return list;
        }
    }

    public static class Nutrient extends Entity {
        public Nutrient( JsonObject object ) {
            super( object );
        }

        public String getType() { return getProperty( "type" ); }

        public String getValue() { return getProperty( "value" ); }
    }
}
