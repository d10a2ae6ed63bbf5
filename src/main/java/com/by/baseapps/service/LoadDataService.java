/*
 * Fetches random content from a remote content API and stores items not yet held locally in an
 * ActiveAndroid table. Each intent first needs an active connection and, for scheduled refreshes,
 * passes a Wi-Fi-only preference check. A background thread then runs four loaders in a fixed
 * order, one per parent channel. Each loader asks the channel API for that parent's children,
 * calls rand with their ids and 200, and inserts the returned items inside one transaction. The
 * preference IS_REFRESHING is set before the thread starts and cleared when it ends.
 */
package com.by.baseapps.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.SystemClock;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.by.baseapps.entity.ContentEntity;
import com.by.baseapps.utils.PrefUtils;
import com.evvalio.nvshen.RpcUtils;
import com.opencms.rpc.api.ContentForTagApi;
import com.opencms.rpc.entity.Channel;
import com.opencms.rpc.entity.ContentForTag;
import com.opencms.rpc.entity.RpcContentForTagPage;
import com.opencms.rpc.entity.RpcIntegerList;

import java.util.List;

/**
 * IntentService calls onHandleIntent on its own worker thread; that method only starts another
 * thread, so loading can still be running after the service finishes the intent.
 */
public class LoadDataService extends IntentService {
	
	/**
	 * Loads the groups one after another on one thread, then clears IS_REFRESHING, also when an
	 * RPC call, which sits outside the insert try blocks, throws and ends the thread.
	 */
	private Runnable runnable = new Runnable() {
        @SuppressLint("NewApi")
		@Override
        public void run() {
        	try {
        		// An exception from one loader skips all loaders after it in this order.
        		loaddata0();
        		loaddata1();
        		loaddata2();
        		loaddata3();
        	} finally {
        		PrefUtils.putBoolean("IS_REFRESHING", false);
        	}
        }

		
    };
	 

    @Override
    public IBinder onBind(Intent intent) {
        // Binding always throws, so the service can only be driven through started intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }
    
    public LoadDataService() {
        // The name labels the IntentService worker thread.
        super("LoadDataService");
    }
    

	@Override
	public void onStart(Intent intent, int startId) {
		// Delegates to IntentService, which queues the intent for onHandleIntent.
		super.onStart(intent, startId);
	}
    /**
     * Loads items for the child channels of channel 282; the other three loaders repeat these
     * steps for 283, 284 and 137.
     */
    private void loaddata0(){
    	Integer cid=null;
		ContentEntity ce = new Select().from(ContentEntity.class).orderBy(" content_id desc").executeSingle();
		if(ce!=null){
			cid = ce.getContent_id();
		}
		Integer last = cid==null?0:cid;
		
		ContentForTagApi dao = RpcUtils.getContentApi();
		// A null result or a null child list throws here, before the transaction begins.
		List<Channel> css = RpcUtils.getChannelApi().findClild(282).getDatas();
		// Collects the child ids for rand; for example, children 300 and 301 give the list [300,
		// 301].
		RpcIntegerList chids=new RpcIntegerList();
		for(Channel c:css){
			chids.getDatas().add(c.getId());
		}
		// A null page or a null item list skips the insert step entirely.
		RpcContentForTagPage p = dao.rand(chids,200);
		if(p!=null){
			List<ContentForTag> cs = p.getDatas();
			if(cs!=null){
				//############ 指量插入 START
				ActiveAndroid.beginTransaction();
				// All inserts share one transaction; an exception from any save is caught,
				// setTransactionSuccessful is then skipped and endTransaction rolls back every
				// insert of this group.
				try {
					for (ContentForTag c : cs) {
						// An item whose content_id already has a row is skipped, so repeated runs
						// add no copies and leave existing rows, including their fav value,
						// unchanged.
						ce = new Select().from(ContentEntity.class).where("content_id="+c.getId()).executeSingle();
						if(ce==null){
							ce = new ContentEntity();
							ce.setChannel_id(c.getChannel_id());
							ce.setTxt(c.getTxt());
							ce.setTap(c.getTags());
							ce.setTitle(c.getTitle());
							ce.setType_img(c.getType_img());
							ce.setContent_id(c.getId());
							ce.setViews(c.getViews());
							ce.setDownloads(c.getDownloads());
							ce.setDowns(c.getDowns());
							ce.setUps(c.getUps());
							// New rows always start with fav 0.
							ce.setFav(0);
							ce.save();
						}
					}
					// Logs the number of items received, not the number inserted.
					System.out.println("282  "+cs.size());
					ActiveAndroid.setTransactionSuccessful();
				} catch (Exception e) {
				}finally{
				     // Runs on every path, so no transaction stays open after the method returns.
				     ActiveAndroid.endTransaction();
				}
				//############ 指量插入  END
			}
		}
    }
 /**
  * Same steps as loaddata0, for the children of channel 283.
  */
 private void loaddata1(){
    	ContentEntity ce = new Select().from(ContentEntity.class).orderBy(" content_id desc").executeSingle();
        Integer cid=null;
    	if(ce!=null){
			cid = ce.getContent_id();
		}
		Integer last = cid==null?0:cid;
    	
		ContentForTagApi dao = RpcUtils.getContentApi();
		List<Channel> css = RpcUtils.getChannelApi().findClild(283).getDatas();
		RpcIntegerList chids=new RpcIntegerList();

		for(Channel c:css){
			chids.getDatas().add(c.getId());
		}
		RpcContentForTagPage p = dao.rand(chids,200);
		if(p!=null){
			List<ContentForTag> cs = p.getDatas();
			if(cs!=null){
				//############ 指量插入 START
				ActiveAndroid.beginTransaction();
				try {
					for (ContentForTag c : cs) {
						ce = new Select().from(ContentEntity.class).where("content_id="+c.getId()).executeSingle();
						if(ce==null){
							ce = new ContentEntity();
							ce.setChannel_id(c.getChannel_id());
							ce.setTxt(c.getTxt());
							ce.setTap(c.getTags());
							ce.setTitle(c.getTitle());
							ce.setType_img(c.getType_img());
							ce.setContent_id(c.getId());
							ce.setViews(c.getViews());
							ce.setDownloads(c.getDownloads());
							ce.setDowns(c.getDowns());
							ce.setUps(c.getUps());
							ce.setFav(0);
							ce.save();
						}
					}
					System.out.println("283  "+cs.size());
					ActiveAndroid.setTransactionSuccessful();
				} catch (Exception e) {
				}finally{
				     ActiveAndroid.endTransaction();
				}
				//############ 指量插入  END
			}
		}
    }
	/**
	 * Same steps as loaddata0, for the children of channel 284.
	 */
	private void loaddata2(){
    	ContentEntity ce = new Select().from(ContentEntity.class).orderBy(" content_id desc").executeSingle();
        Integer cid=null;
    	if(ce!=null){
			cid = ce.getContent_id();
		}
		Integer last = cid==null?0:cid;
    	
		ContentForTagApi dao = RpcUtils.getContentApi();
		List<Channel> css = RpcUtils.getChannelApi().findClild(284).getDatas();
		RpcIntegerList chids=new RpcIntegerList();

		for(Channel c:css){
			chids.getDatas().add(c.getId());
		}
		RpcContentForTagPage p = dao.rand(chids,200);
		if(p!=null){
			List<ContentForTag> cs = p.getDatas();
			if(cs!=null){
				//############ 指量插入 START
				ActiveAndroid.beginTransaction();
				try {
					for (ContentForTag c : cs) {
						ce = new Select().from(ContentEntity.class).where("content_id="+c.getId()).executeSingle();
						if(ce==null){
							ce = new ContentEntity();
							ce.setChannel_id(c.getChannel_id());
							ce.setTxt(c.getTxt());
							ce.setTap(c.getTags());
							ce.setTitle(c.getTitle());
							ce.setType_img(c.getType_img());
							ce.setContent_id(c.getId());
							ce.setViews(c.getViews());
							ce.setDownloads(c.getDownloads());
							ce.setDowns(c.getDowns());
							ce.setUps(c.getUps());
							ce.setFav(0);
							ce.save();
						}
					}
					System.out.println("284  "+cs.size());
					ActiveAndroid.setTransactionSuccessful();
				} catch (Exception e) {
				}finally{
				     ActiveAndroid.endTransaction();
				}
				//############ 指量插入  END
			}
		}
    }
	/**
	 * Same steps as loaddata0, for the children of channel 137.
	 */
	private void loaddata3(){
    	ContentEntity ce = new Select().from(ContentEntity.class).orderBy(" content_id desc").executeSingle();
        Integer cid=null;
    	if(ce!=null){
			cid = ce.getContent_id();
		}
		Integer last = cid==null?0:cid;
    	
		ContentForTagApi dao = RpcUtils.getContentApi();
		List<Channel> css = RpcUtils.getChannelApi().findClild(137).getDatas();
		RpcIntegerList chids=new RpcIntegerList();

		for(Channel c:css){
			chids.getDatas().add(c.getId());
		}
		RpcContentForTagPage p = dao.rand(chids,200);
		if(p!=null){
			List<ContentForTag> cs = p.getDatas();
			if(cs!=null){
				//############ 指量插入 START
				ActiveAndroid.beginTransaction();
				try {
					for (ContentForTag c : cs) {
						ce = new Select().from(ContentEntity.class).where("content_id="+c.getId()).executeSingle();
						if(ce==null){
							ce = new ContentEntity();
							ce.setChannel_id(c.getChannel_id());
							ce.setTxt(c.getTxt());
							ce.setTap(c.getTags());
							ce.setTitle(c.getTitle());
							ce.setType_img(c.getType_img());
							ce.setContent_id(c.getId());
							ce.setViews(c.getViews());
							ce.setDownloads(c.getDownloads());
							ce.setDowns(c.getDowns());
							ce.setUps(c.getUps());
							ce.setFav(0);
							ce.save();
						}
					}
					System.out.println("137   "+cs.size());
					ActiveAndroid.setTransactionSuccessful();
				} catch (Exception e) {
				}finally{
				     ActiveAndroid.endTransaction();
				}
				//############ 指量插入  END
			}
		}
    }
    
    /**
     * Marks a refresh in progress only when the load thread starts; the runnable clears the flag.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
       // With no connected active network, the intent is dropped and IS_REFRESHING is left as it
       // was.
       ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
       if (activeNetInfo != null
               && activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {

           boolean fromAutoRefresh = intent.getBooleanExtra("from_auto_refresh", false);
           if (fromAutoRefresh) {
               // Stores the scheduled refresh time as elapsedRealtime, which counts from boot; it
               // is recorded before the Wi-Fi check, so it is also set for refreshes skipped
               // below.
               PrefUtils.putLong("lastscheduledrefresh", SystemClock.elapsedRealtime());
           }
           boolean refreshOnlyWifi = PrefUtils.getBoolean("refreshwifionly.enabled", false);
           // True only for Wi-Fi; any other connected type counts as mobile here.
           boolean onWifiOrAlsoMobile = (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI);
           // Worked case: a scheduled refresh with Wi-Fi-only on, over mobile data, gives true,
           // true and true, so nothing loads; a manual refresh over mobile data still loads.
           if (fromAutoRefresh && refreshOnlyWifi && !onWifiOrAlsoMobile) {
               return;
           }

           PrefUtils.putBoolean("IS_REFRESHING", true);
           // Each accepted intent starts a new thread, so two intents close together can run the
           // loaders at the same time.
           new Thread(runnable).start();
       }
    }

}
