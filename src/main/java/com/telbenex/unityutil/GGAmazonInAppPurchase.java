/*
 * Bridges Unity to the Amazon in-app purchasing service. onCreate registers this object as the
 * listener, so each service answer arrives in one of the on...Response callbacks, which report
 * back to the Unity object GGInAppPurchase through UnitySendMessage. startSetup requests product
 * data, and the answer sends setupFinished. startPurchaseFlow and queryInventory post service
 * calls to the main looper, and receipts from either path go through FulfilPurchase.
 */
package com.telbenex.unityutil;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.unity3d.player.UnityPlayer;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GGAmazonInAppPurchase implements PurchasingListener 
{
	public final static String TAG = "GGAmazonInAppPurchase";
	
	protected static  GGAmazonInAppPurchase instance;

	private String currentUserId = null;
	private String currentMarketplace = null;
	
	/**
	 * startSetup raises setupStarted; the product data response clears it and raises
	 * setupFinished.
	 */
	protected boolean setupStarted = false;
	protected boolean setupFinished = false;
	
	public static GGAmazonInAppPurchase instance()
	{
		if ( instance == null )
			instance = new GGAmazonInAppPurchase();
		return instance;
	}
	
	/**
	 * Canceled receipts are ignored. Unity hears of success before the service is told of
	 * fulfillment, and only consumable products are reported fulfilled.
	 */
	protected void FulfilPurchase(Receipt receipt)
	{
		if ( receipt.isCanceled() == false )
		{
			SendPurchaseSuccess(receipt.getSku());
			if ( receipt.getProductType() == ProductType.CONSUMABLE )
			{
				PurchasingService.notifyFulfillment(receipt.getSku(), FulfillmentResult.FULFILLED);
			}
		}
	}

    protected void SendPurchaseFailed( String sku )
	{
		UnityPlayer.UnitySendMessage("GGInAppPurchase","purchaseFailed",sku);
	}

    protected void SendPurchaseSuccess( String sku )
    {
        UnityPlayer.UnitySendMessage("GGInAppPurchase","purchaseComplete",sku);
    }
	
	protected void SendSetupFinished( boolean succeeded )
	{
        // Unity receives the text Success or Failed as the message argument.
        UnityPlayer.UnitySendMessage("GGInAppPurchase", "setupFinished", (succeeded ? "Success" : "Failed") );
	}
	
	public Activity	getActivity()
    {
    	return UnityPlayer.currentActivity;
    }
	
	public boolean	isSetupFinished()
	{
		return setupFinished;
	}
	
	public boolean	isSetupStarted()
	{
		return setupStarted;
	}

	public void onCreate(  Activity activity ) 
	{
    	// Registers with the application context rather than the activity, making this object the
    	// receiver of every response below.
    	PurchasingService.registerListener(activity.getApplicationContext(), this);
    	Log.d(GGAmazonInAppPurchase.TAG, "Sandbox Mode Is: " + PurchasingService.IS_SANDBOX_MODE);
	}
	
	@Override
	public void onProductDataResponse(ProductDataResponse response) 
	{
        final ProductDataResponse.RequestStatus status = response.getRequestStatus();
        
        // Set for any status, so setupFinished only means an answer came; whether it succeeded
        // travels in the Unity message.
        setupFinished = true;
		setupStarted = false;
        Log.d(TAG, "Setup Finished "  + status.toString() );
        
        switch (status)
        {
            case SUCCESSFUL:
                final Map<String, Product> productData = response.getProductData();
                // Products are only logged here; nothing is stored or sent to Unity apart from the
                // final status.
                for (final String key : productData.keySet())
                {
                    final Product product = productData.get(key);
                    Log.d(TAG, String.format("Product: %s\n Type: %s\n SKU: %s\n Price: %s\n Description: %s\n",
                                        product.getTitle(), product.getProductType(), product.getSku(), product.getPrice(), product.getDescription()) );
                }
                break;
        }
        
        SendSetupFinished( status == ProductDataResponse.RequestStatus.SUCCESSFUL );
	}

	@Override
	public void onPurchaseResponse(PurchaseResponse response) 
	{
        try 
        {
            final PurchaseResponse.RequestStatus status = response.getRequestStatus();
            switch (status)
            {
                case SUCCESSFUL:
                    FulfilPurchase( response.getReceipt() );
                    break;
                default:
                	// Any non-successful status notifies Unity only when the response carries a
                	// receipt; without one, Unity gets no message.
                	Receipt receipt = response.getReceipt();
                	if ( receipt != null )
                		SendPurchaseFailed( receipt.getSku() );
                    break;
            }
        }
        catch(Exception e)
        {
            // Any exception, such as one from FulfilPurchase or the Unity call, is logged and
            // dropped, so Unity gets no message.
            Log.d(TAG, "Exception " + e.toString());
        }
	}

	@Override
	public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) 
	{
        final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();
        switch (status)
        {
            case SUCCESSFUL:
                for (final Receipt receipt : response.getReceipts()) 
                {
                	if ( receipt.isCanceled() == false  )
                	{
                		FulfilPurchase( receipt );
                	}
                }
                // When more receipts are pending, this requests the next page, which returns
                // through this same method until hasMore is false.
                if (response.hasMore())
                {
                    PurchasingService.getPurchaseUpdates(false);
                }
                break;
        }
	}

	@Override
	public void onUserDataResponse(UserDataResponse response) 
	{
        final UserDataResponse.RequestStatus status = response.getRequestStatus();
        switch (status)
        {
            case SUCCESSFUL:
                final UserData user = response.getUserData();
                // The user id and marketplace are kept from the last successful answer; a failed
                // answer leaves them unchanged.
                currentUserId = user.getUserId();
                currentMarketplace = user.getMarketplace();
                break;
            case FAILED:
            	break;
        }
	}

	public void onResume() 
	{
		  PurchasingService.getUserData();
	}

	public void	queryInventory()
	{
		// Results come back through onPurchaseUpdatesResponse, and each non-canceled receipt is
		// reported to Unity as a completed purchase.
		new Handler(getActivity().getMainLooper()).post(new Runnable() 
		{
		    public void run() 
		    {
		    	PurchasingService.getPurchaseUpdates(false);
		    }
		});		

	}

	public void startSetup(String applicationId, String skuString, boolean allowPurchases)
	{	
		// A null or empty list sends no request, so setupStarted stays false and Unity never gets
		// setupFinished.
		if(skuString != null && !skuString.isEmpty())
		{
			// Splits on commas without trimming, so "a,b,a" becomes the set {a, b} while "a, b"
			// keeps a leading space in " b".
			final String[] skuStringArray = skuString.split(",");
			final Set<String> skus = new HashSet<String>();
			for (final String s : skuStringArray)
			{
			    skus.add(s);
			}
            PurchasingService.getProductData(skus);
            setupStarted = true;
		}
	}
	
	public void startPurchaseFlow(final String sku) 
	{
		// Posted to the main looper; the outcome comes back through onPurchaseResponse.
		new Handler(getActivity().getMainLooper()).post(new Runnable() 
		{
		    public void run() 
		    {
		    	PurchasingService.purchase(sku);
		    }
		});		
	}


}
