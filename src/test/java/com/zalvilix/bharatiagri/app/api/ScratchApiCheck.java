package com.zalvilix.bharatiagri.app.api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.beust.klaxon.JsonArray;
import com.beust.klaxon.JsonObject;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(sdk = 35)
public class ScratchApiCheck {
    @Test
    public void check() throws Exception {
        Backend.start();
        Context ctx = RuntimeEnvironment.getApplication();
        ApiClient c = ApiClient.INSTANCE;
        String phone = "919999000111";
        try { c.getAuthenticated("https://api.cropmarket.example/api/user/getRemainingPremiumDays", ctx); fail(); }
        catch (ApiException e) { System.out.println("refused: " + e.getMessage()); }
        ctx.getSharedPreferences("prefs", 0).edit().putString("token", Backend.token(phone)).putString("id", Backend.userId(phone)).commit();
        assertEquals("30", c.fetch("https://api.cropmarket.example/api/user/getRemainingPremiumDays", ctx).result.get("remainingDays"));
        Map<String, Object> p = new HashMap<>(); p.put("commodityId", "c1");
        JsonArray<?> rates = (JsonArray<?>) c.fetch(p, "https://api.market-rates.example/api/user/getMarketRates", ctx).result.get("marketRates");
        assertEquals(4, rates.size());
        JsonArray<?> news = (JsonArray<?>) c.request(p, "https://api.farmapp.example/api/user/getNewsItems", ctx).result.get("newsItems");
        assertEquals(3, news.size());
        Map<String, Object> s = new HashMap<>(); s.put("newSubscribedList", "c3,c4");
        c.postWithAuth(s, "https://api.service.example/api/user/alterSubscribedCommodities", ctx);
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888); bmp.eraseColor(Color.RED);
        Map<String, Object> post = new HashMap<>(); post.put("heading", "stub"); post.put("content", "hello"); post.put("owner", c.getOwnerId(ctx));
        System.out.println(c.postWithImage(post, "https://api.market-app.example/api/user/requestBSPost", bmp, ctx).message);
        Map<String, Object> page = new HashMap<>(); page.put("page", "1");
        JsonObject first = (JsonObject) ((JsonArray<?>) c.request(page, "https://api.farmmarket.example/api/user/getBSPosts", ctx).result.get("posts")).get(0);
        System.out.println(first);
        assertEquals(Integer.valueOf(2), c.request(page, "https://api.farmmarket.example/api/user/getBSPosts", ctx).result.get("pages"));
        okhttp3.Response img = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url((String) first.get("imageLink")).build()).execute();
        byte[] bytes = img.body().bytes();
        System.out.println("image " + bytes.length + " bytes, decodes: " + (android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length) != null));
        Map<String, Object> sub = new HashMap<>(); sub.put("marketRateLastViewed", new JsonObject(new HashMap<>())); sub.put("newsItemLastViewed", new JsonObject(new HashMap<>()));
        System.out.println(c.post(sub, "https://api.service.example/api/user/getSubscribedCommodities", ctx).result.toJsonString(false, false));
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShowErrorToastTask(ctx, "boom", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("boom", ShadowToast.getTextOfLatestToast());
        new Thread(() -> new ShowErrorToastTask(ctx, "from io").run()).start();
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from io", ShadowToast.getTextOfLatestToast());
        CommodityLists.marketRatesSeen = true; CommodityLists.setLoaded(false); assertFalse(CommodityLists.marketRatesSeen);
    }
}
