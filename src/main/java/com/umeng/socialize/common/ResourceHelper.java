package com.umeng.socialize.common;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.umeng.socialize.utils.ErrorUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * get id of the given resources of the given type
 *
 * e.g. get the id of R.layout.testlayout
 *  int layoutID  =  ResourceHelper.getInstance(Context).getLayoutId("testlayout");
 */
public final class ResourceHelper {
	
	private Context context =null;
	
    private static String                      mPackageName = "";   
    private Map<String, Integer>            map         = new HashMap();
    private static ResourceHelper                     instance;
    

    /**
     * The first caller's context is the one kept for the lifetime of the process.
     */
    public static synchronized ResourceHelper getInstance(Context context){
        if (instance == null)
            instance = new ResourceHelper(context);

        return instance;
    }

    private ResourceHelper(Context context){
    	// Only the application context is kept, so the singleton does not hold on to an activity.
    	this.context= context.getApplicationContext();
    }
    
    /**
     * get the id of the given layout resources
     * @param name
     * @return
     */
    public int getLayoutId(String name)
    {
        return getResourceId(context, "layout", name);
    }


    /**
     * get the id of the given view resources
     * @param name
     * @return
     */
    public int getViewId(String name)
    {
        return getResourceId(context, "id", name);
    }
    
    
    /**
     * get the id of the given style resources
     * @param name
     * @return
     */
    public int getStyleId(String name)
    {
        return getResourceId(context, "style", name);
    }
    
    public int getStringId(String name){
    	return getResourceId(context,"string",name);
    }
    
    public int getColorId(String name){
    	return getResourceId(context,"color",name);
    }
    
    public int getDimenId(String name){
    	return getResourceId(context,"dimen",name);
    }
    
    
    
     /**
     * @param context	the context of the app
     * @param type		the type of the resources
     * @param name		the resources to get
     * @return			get the id of the resources
     */
    public static int getResourceId(Context context,String type,String name){
    	
    	Resources res = context.getResources();
    	
    	// The package name is cached statically from the first context seen and then reused for
    	// every lookup.
    	if(TextUtils.isEmpty(mPackageName)){
    		mPackageName = context.getPackageName();
    	}
    	
    	// getIdentifier returns 0 when no resource matches.
    	int resourceId = res.getIdentifier(name, type, mPackageName);
    	
    	 
    	// Any id of zero or less is treated as missing, so lookups never return an invalid id to
    	// the caller.
    	if (resourceId>0)
    		return resourceId;
    	// A missing resource throws instead of returning 0, so a wrong name fails at the lookup.
    	throw new RuntimeException( ErrorUtils.withUrl(ErrorUtils.resourceNotFound(mPackageName,type,name),"https://help.example/resource-error"));
    }
    
    /**
     * Throws the same RuntimeException as getResourceId when no string resource has this name.
     */
    public static String getString(Context context,String name){
    	return context.getString(getResourceId(context, "string", name));
    }
}
