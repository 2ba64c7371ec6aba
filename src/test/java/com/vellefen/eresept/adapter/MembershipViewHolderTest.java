/*
 * Tests the membership list's view holders (article, banner placeholder, promotion and voucher) by
 * inflating their bindings against a detached RecyclerView and binding model objects. Images load
 * through a Picasso singleton installed once, whose added handler serves blank bitmaps of the
 * sizes in IMAGES for URLs under SHOP and fails unknown ones. The singleton has no memory cache,
 * so each bind loads again. Tests fill IMAGES before binding and then use TestLooper.await until
 * the bitmap or the layout change appears. They check tags, texts and layout heights that are
 * worked out from the screen width.
 */
package com.vellefen.eresept.adapter;

import static com.vellefen.eresept.TestLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.vellefen.eresept.R;
import com.vellefen.eresept.adapter.viewholder.membership.ArticleViewHolder;
import com.vellefen.eresept.adapter.viewholder.membership.PlaceholderViewHolder;
import com.vellefen.eresept.adapter.viewholder.membership.PromotionViewHolder;
import com.vellefen.eresept.adapter.viewholder.membership.VoucherViewHolder;
import com.vellefen.eresept.api.Api;
import com.vellefen.eresept.databinding.ItemArticleBinding;
import com.vellefen.eresept.databinding.ItemMembershipBinding;
import com.vellefen.eresept.databinding.ItemPromotionBinding;
import com.vellefen.eresept.databinding.ItemVoucherBinding;
import com.vellefen.eresept.interfaces.OnItemClickListener;
import com.vellefen.eresept.model.Article;
import com.vellefen.eresept.model.Image;
import com.vellefen.eresept.model.Promotion;
import com.vellefen.eresept.model.Voucher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class MembershipViewHolderTest {

    /**
     * The holders are expected to put this in front of relative article, promotion and image
     * paths, and the request handler claims only URLs that start with it.
     */
    private static final String SHOP = "https://www.shop.example";
    /** The shop's images that Picasso is served, by URL: width and height. Other URLs fail. */
    private static final Map<String, int[]> IMAGES = new ConcurrentHashMap<>();
    /**
     * Keeps setUp from installing the singleton a second time, which Picasso.setSingletonInstance
     * rejects.
     */
    private static boolean picassoSet;

    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);
    private final RecyclerView parent = new RecyclerView(context);
    /**
     * Expected heights are computed from this width, so they follow whatever display Robolectric
     * sets up.
     */
    private final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

    @Before
    public void setUp() {
        parent.setLayoutManager(new LinearLayoutManager(context));
        // Cleared for each test so that images from an earlier test cannot answer this test's
        // loads; the map is concurrent because Picasso calls load on its own worker threads.
        IMAGES.clear();
        if (!picassoSet) {
            // Cache.NONE makes every bind call load again, which the promotion test needs when it
            // rebinds the same holder with another image.
            Picasso.setSingletonInstance(new Picasso.Builder(context).memoryCache(Cache.NONE).addRequestHandler(new RequestHandler() {
                @Override
                public boolean canHandleRequest(final Request data) {
                    // URLs outside SHOP are left to Picasso's built-in handlers.
                    return data.uri.toString().startsWith(SHOP);
                }

                @Override
                public Result load(final Request request, final int networkPolicy) throws IOException {
                    final int[] size = IMAGES.get(request.uri.toString());
                    if (size == null) {
                        // This failure is how the banner test reaches its error path after
                        // emptying IMAGES.
                        throw new IOException("No image at " + request.uri);
                    }
                    // The bitmap has exactly the registered size; for example {1200, 400} gives
                    // 1200×400, which feeds the holders' ratio arithmetic.
                    return new Result(Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK);
                }
            }).build());
            picassoSet = true;
        }
    }

    private static Bitmap shown(final ImageView view) {
        // Null until something is set; the cast expects a BitmapDrawable, which is what Picasso
        // places once a load completes.
        return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void articleShowsTitleSummaryLinkAndContentImage() {
        final ItemArticleBinding binding = ItemArticleBinding.inflate(inflater, parent, false);
        // A null listener is enough here because nothing is clicked.
        final ArticleViewHolder holder = new ArticleViewHolder(binding, null);

        // Of the three images, the expected tag is the first contentArticle one, /i/c.jpg, so the
        // thumbnail is skipped and the second contentArticle image is ignored.
        holder.update(new Article("Sol", "<p>Bruk <b>solkrem</b></p>", "/a/A1", Arrays.asList(
                new Image("thumbnail", "/i/t.jpg"), new Image("contentArticle", "/i/c.jpg"), new Image("contentArticle", "/i/d.jpg"))));
        assertEquals("Sol", binding.tvTitle.getText().toString());
        // The summary's HTML is expected to be rendered to plain text, with the tags dropped.
        assertEquals("Bruk solkrem", binding.tvSummary.getText().toString());
        assertEquals(SHOP + "/a/A1", holder.itemView.getTag());
        assertEquals(SHOP + "/i/c.jpg", binding.ivArticle.getTag());

        // Rebinding with a null image list must clear the old image tag, so a reused holder does
        // not keep the previous article's URL.
        holder.update(new Article("Tom", "", "/a/A2", null));
        assertEquals("", binding.tvSummary.getText().toString());
        assertNull(binding.ivArticle.getTag());
    }

    @Test
    public void bannerTakesScreenWidthAtImageRatioAndCollapsesOnFailure() {
        final ItemMembershipBinding binding = ItemMembershipBinding.inflate(inflater, parent, false);
        // The handler serves MOBILE_BANNER only if that URL starts with SHOP.
        IMAGES.put(Api.Url.MOBILE_BANNER, new int[] {1200, 400});
        new PlaceholderViewHolder(binding).update();
        await(() -> shown(binding.getRoot()) != null);
        // A 1200×400 image at full screen width gives a height of screenWidth × 400 / 1200, which
        // is screenWidth / 3.
        assertEquals(screenWidth / 3, binding.getRoot().getLayoutParams().height);
        // The bitmap is shown as loaded, at its registered width.
        assertEquals(1200, shown(binding.getRoot()).getWidth());

        final ItemMembershipBinding failing = ItemMembershipBinding.inflate(inflater, parent, false);
        IMAGES.clear();
        // A fresh binding is used because the first one already has its height set; with IMAGES
        // empty, the load fails.
        new PlaceholderViewHolder(failing).update();
        // A failed banner is recognised by a layout height of zero.
        await(() -> failing.getRoot().getLayoutParams().height == 0);
    }

    @Test
    public void promotionLinksDetailsAndSizesImageOnEveryBind() {
        final ItemPromotionBinding binding = ItemPromotionBinding.inflate(inflater, parent, false);
        final PromotionViewHolder holder = new PromotionViewHolder(binding, null);
        // The two images have different ratios, 2:1 and square, so the second bind must change the
        // height that the first one set.
        IMAGES.put(SHOP + "/i/p1.jpg", new int[] {600, 300});
        IMAGES.put(SHOP + "/i/p2.jpg", new int[] {300, 300});

        holder.update(new Promotion("/p/1", new Image("", "/i/p1.jpg")));
        assertEquals(SHOP + "/p/1", holder.itemView.getTag());
        await(() -> shown(binding.ivPromotion) != null);
        // The image spans half the screen width, and 600×300 scales that to half again:
        // screenWidth / 2 / 2.
        assertEquals(screenWidth / 2 / 2, binding.ivPromotion.getLayoutParams().height);

        holder.update(new Promotion("", new Image("", "/i/p2.jpg")));
        // An empty details path leaves just SHOP as the tag.
        assertEquals(SHOP, holder.itemView.getTag());
        // The wait checks for width 300 rather than for any bitmap, because the first image stays
        // shown until the second load lands.
        await(() -> shown(binding.ivPromotion).getWidth() == 300);
        // A square image at half the screen width gives a height of screenWidth / 2.
        assertEquals(screenWidth / 2, binding.ivPromotion.getLayoutParams().height);
    }

    @Test
    public void voucherTagsCodeAndSizesImage() {
        final ItemVoucherBinding binding = ItemVoucherBinding.inflate(inflater, parent, false);
        final VoucherViewHolder holder = new VoucherViewHolder(binding, null);
        // No image is registered, so the height checked below comes from the screen width and not
        // from a loaded bitmap.
        holder.update(new Voucher("V1", "/i/v1.jpg"));

        final int decoration = context.getResources().getDimensionPixelSize(R.dimen.membership_item_decoration_left_right);
        assertEquals("V1", holder.itemView.getTag());
        // The height is the screen width minus four decoration margins, divided by 1.5 and
        // truncated; for example, width 320 and decoration 8 give (320 − 32) / 1.5 = 192.
        assertEquals((int) ((screenWidth - decoration * 4) / 1.5f), binding.ivVoucher.getLayoutParams().height);
        // The item view carries the voucher code and the image view carries the full image URL.
        assertEquals(SHOP + "/i/v1.jpg", binding.ivVoucher.getTag());
    }

    @Test
    public void clickOnRowCallsListenerWithViewAndPosition() {
        final View[] clicked = new View[1];
        // The holders are never attached to a RecyclerView, so getLayoutPosition gives
        // RecyclerView.NO_POSITION, and the listener is expected to pass that same value on.
        final int[] position = {Integer.MIN_VALUE};
        final OnItemClickListener listener = (view, at) -> {
            clicked[0] = view;
            position[0] = at;
        };
        // Each click overwrites both captured values, so each iteration checks only its own
        // holder.
        for (RecyclerView.ViewHolder holder : Arrays.asList(
                new ArticleViewHolder(ItemArticleBinding.inflate(inflater, parent, false), listener),
                new PromotionViewHolder(ItemPromotionBinding.inflate(inflater, parent, false), listener),
                new VoucherViewHolder(ItemVoucherBinding.inflate(inflater, parent, false), listener))) {
            holder.itemView.performClick();
            assertSame(holder.itemView, clicked[0]);
            assertEquals(holder.getLayoutPosition(), position[0]);
        }
    }
}
