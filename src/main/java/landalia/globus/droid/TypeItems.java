/*
 * Holds a flat table of three ints per row (caption string id, icon drawable id and a type number)
 * and turns one row into a map for a SimpleAdapter. Rows are addressed by index: row pos starts at
 * src[pos*sz], so row 2 reads src[6], src[7] and src[8].
 */
package landalia.globus.droid;

import android.content.Context;

import java.util.HashMap;

public class TypeItems extends HashMap<String,Object>{
/**
 * Ints per row; every index calculation and getCount depend on it matching the layout of src.
 */
public final static int sz     = 3;


public final static String ICON ="icon";
public final static String CAPT ="capt";
// caption, icon, type per entry
public final static int src[]= {
			R.string.langAr,R.drawable.f_0,	36,
			R.string.langBg,R.drawable.f_0,	7,
			R.string.langCn,R.drawable.f_0,	45,
			R.string.langCs,R.drawable.f_0,	25,
			R.string.langDa,R.drawable.f_0,	88,
			R.string.langEl,R.drawable.f_0,	80,
			R.string.langEn,R.drawable.f_0,	5,
			R.string.langFr,R.drawable.f_0,	20,
			R.string.langGe,R.drawable.f_0,	16,
			R.string.langHu,R.drawable.f_0,	46,
			R.string.langIt,R.drawable.f_0,	10,
			R.string.langPl,R.drawable.f_0,	43,
			R.string.langRo,R.drawable.f_0,	78,
			R.string.langRu,R.drawable.f_0,	1,
			R.string.langSk,R.drawable.f_0,	41,
			R.string.langSl,R.drawable.f_0,	174,
			R.string.langSp,R.drawable.f_0,	9,
		 	R.string.langSw,R.drawable.f_0,	168,
			R.string.langUk,R.drawable.f_0,	19,
			R.string.tematicTop,R.drawable.top,		201,
			R.string.tematicFav,R.drawable.favorote,	202,
		 	R.string.tematicPop,R.drawable.pop,			302,
			R.string.tematicRelax,R.drawable.relax,		315,
			R.string.tematicRock,R.drawable.rock,			301,
			R.string.tematicRetro,R.drawable.retro,		311,
			R.string.tematicTalk,R.drawable.talk,			306,
			R.string.tematicDance,R.drawable.dance,		307,
			R.string.tematicJazz,R.drawable.jazz,			309,
			R.string.tematicClassic,R.drawable.classic,		303
			};

	public TypeItems(Context mCont,int pos){
		super();

		// The caption is resolved to text here, while the icon stays a resource id that
		// SimpleAdapter binds to an image view.
		super.put(CAPT, mCont.getString(src[pos*sz]));
		super.put(ICON, src[pos*sz+1]);
	}
	/**
	 * Returns the first row whose first value, the caption string id, equals tp. With no match, it
	 * falls back to row 6, the langEn row.
	 */
	static int findPos(int tp){
		int cnt=getCount();
		for(int i=0;i<cnt ;i++ ){
			if(src[i*sz]==tp)return i;
		}
		return 6;
	}
	public static String getCapt(Context mCont,int pos){
		return mCont.getString(src[pos*sz]);
	}
	public static int getType(int pos){
		// The type is the third value in a row, so getType(6) returns 5.
		return src[pos*sz+2];
	}
	public static int getCount(){
		// 29 rows of 3 give 87 ints and a count of 29.
		return (src.length )/sz;
	}
}
