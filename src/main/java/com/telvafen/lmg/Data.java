/*
 * Supplies the fixed gun list as titled sections of Composer entries. getOneSection builds the
 * table and picks one section, getAllData returns every section as title/list pairs, and
 * getFlattenedData merges all section lists into one.
 */
package com.telvafen.lmg;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Data {
    public static final String TAG = Data.class.getSimpleName();

    public static List<Pair<String,List<Composer>>> getAllData(){
        List<Pair<String,List<Composer>>> res = new ArrayList<Pair<String, List<Composer>>>();
        // The loop bound of 1 matches the single title in getOneSection; raising it needs a
        // matching title and row there.
        for(int i=0;i<1;i++){
            res.add(getOneSection(i));
        }
        return res;
    }

    public static List<Composer> getFlattenedData(){
        List<Composer> res = new ArrayList<Composer>();
        for(int i=0;i<1;i++){
            res.addAll(getOneSection(i).second);
        }
        return res;
    }

    public static Pair<String,List<Composer>> getOneSection(int i){
        // Both arrays are rebuilt on every call; i must be 0, the only valid index, or the array
        // access throws.
        String[] titles = new String[]{ "Light Machine Guns"};
        Composer[][] composerss = new Composer[][]{
                new Composer[]{
                        new Composer("L86LSW", null, R.drawable.l86lsw_thumb),
                        new Composer("M240B", null, R.drawable.m240b_thumb),
                        new Composer("M249", null, R.drawable.m249_thumb),
                        new Composer("M249SAW", null, R.drawable.m249saw_thumb),
                        new Composer("M27", null, R.drawable.m27_thumb),
                        new Composer("M60", null, R.drawable.m60_thumb),
                        new Composer("M60E4", null, R.drawable.m60e4_thumb),
                        new Composer("MG36", null, R.drawable.mg36_thumb),
                        new Composer("MK46", null, R.drawable.mk46_thumb),
                        new Composer("Negev", null, R.drawable.negev_thumb),
                        new Composer("PKP Pecheneg", null, R.drawable.pkp_thumb),
                        new Composer("RPK", null, R.drawable.rpk_thumb),
                        new Composer("Stoner 63A", null, R.drawable.stoner63a_thumb),
                        new Composer("Type-88", null, R.drawable.type88_thumb)
                }
        };
        // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add or
        // remove entries; the order matches the gun ids 0 to 13 used in Bullets.
        return new Pair<String,List<Composer>>(titles[i], Arrays.asList(composerss[i]));
    }
}
