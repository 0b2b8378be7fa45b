/*
 * Shows a paged list fetched over HTTP in a RecyclerView inside a refresh layout. On setup it
 * reads an id from the arguments and links pull-to-refresh to getList(1) and load-more to
 * loadMore. It then starts a refresh at once. getList builds a URL from decoded parts, the id, the
 * page and the current time, parses the JSON two levels deep into a list of maps, and installs a
 * new adapter whose clicks open XjPlayerActivity. getMoreList appends the next page to the same
 * listmap that adapter holds. The page counter ye is shared by refresh, load-more and the error
 * rollback.
 */
package com.app.simple.hide.xiangjiao;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.simple.activity.IntentExtraHelper;
import com.app.simple.base.BaseFragment;
import com.app.simple.databinding.FragmentXjListBinding;
import com.google.gson.reflect.TypeToken;
import com.hjq.gson.factory.GsonFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import request.HttpRequest;

import callback.StringCallback;

import okhttp3.Call;

public class XjListFragment extends BaseFragment<FragmentXjListBinding> {
    /**
     * Page counter: reset to 1 on refresh, raised before each load-more request and lowered again
     * if that request fails, so a failed page is asked for again next time.
     */
    int ye = 1;
    /**
     * Goes into both request URLs; stays empty when the fragment has no arguments.
     */
    String id = "";
    /**
     * Rows the adapter shows; getList replaces this list with a new one, while getMoreList appends
     * to it in place so the current adapter sees the new rows.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Holds only the last appended page, used to work out the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Loads page p and replaces the whole list; the refresh listener calls it with p = 1.
     */
    private void getList(int p) {
        HttpRequest httpRequestManager = new HttpRequest();
        // This line is outside the callback, so stringDecrypt here is the fragment's own method;
        // the same decoded separator comes before the page and before the timestamp, and the
        // timestamp makes two requests for the same page differ in URL.
        httpRequestManager.url = stringDecrypt("5f36d3463f435244306c5f387b394155315452593d4542484962375a4443645f554f2e3f4270285445525026615a4a364a335b5b432f4c5f34334365635a4361505357742547796564687c383d4e3b596f2b79512c2f735d246c2e5645444e6b7d20574b4345522c5221767526304879213c71793b5e51504937492346746f412a4e777463436b513539736e716b29556b437b63495e314e305630312b473440626a392f63765854753a47500848532022493a472b5f46447e423d2123782a233937493c5844377857606b62666a744956393939725c612211702e64545f6a615c463d5d5d64254124414335513f534f7a4b6967676320253e627d65675e2d5b435929335220242a2a232f78316d25635b2926216927517c6f6032323d6a77486c7a7826216668715b6b6f717836554c40493538293424586967632c704f216a514e414148204c3d68724c4b68314a4f515b5a45326d5458252f6220485827255a5c24433a586332247c21345e6b581c32325d4a6425233a6e705d5e4968343c732e387c693559442a2a39717d425f24395546525058336a70382a6b33564668332b25453b2275233a3546414d7d43354f38353c693d644e247136233a603246404864385c324966703230793c20662142427822706267715c4b6f732c38464d384c76792c42223049366665763b5a6d314831396b2b40714176334d294575453a466324347d523a2e766c4b365930564d6f474041246576763e37255e292959364044747d4075734c29485f2e26284324306b726d797a52336c5d655711342e4b752c743e24247a377d423e2c6f325454455d3f552336734c3165645b4f4d594326486e4d5f3b29735b59453574602247484341345a3b2b56594a344b542b5331502b56565271302a4249372e7168253d6170584431714336634b2f7f4066486215455446643a4a707f766b363b383c527d476e5b7b24517271514b4d625c316e5e35455548792f7d6c3767775853682d2b69687a64567939306835677b", 38)+id+stringDecrypt("162e645369445b612b517b3b34666d5e3057",38)+(p)+stringDecrypt("162e645369445b612b517b3b34666d5e3057",38)+System.currentTimeMillis();
        // The callback runs later; results reach the view only through binding.
        httpRequestManager.build().enqueue(new StringCallback() {
            // Decodes a hex-encoded, XOR-chained string with this callback's keys.
            public static String stringDecrypt(String s, int i) {
                // Calls inside this callback resolve to this nested method, not the fragment's,
                // because it shadows that name here. Each pair of characters makes one byte, high
                // nibble first, so a 16-character input gives 8 bytes; any exception is printed
                // and "" is returned.
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int charIndex = index * 2;
                        int high = "".indexOf(chars[charIndex]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
                    }
                    // Both constants here differ from the fragment's version, so the same input
                    // decodes differently depending on which method a call resolves to.
                    byte key = (byte) (i ^ 0x32);
                    byte current = (byte) (bytes[0] ^ 0x5b);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        // Each output byte depends on the byte decoded before it, so decoding must
                        // run in order from index 1.
                        current = (byte) (current ^ bytes[index] ^ key);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed refresh only stops the spinner with a failure flag; the current list
                // and adapter stay as they were.
                binding.srl.finishRefresh(false);
            }

            @Override
            public void onResponse(String response, int id) {
                binding.srl.finishRefresh(true);
                // Animates the layout change caused by swapping in the new adapter below.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> aa = GsonFactory.getSingletonGson().fromJson(response,
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                // The value under the first key is turned back into JSON and parsed again, which
                // turns Gson's generic parsed object into a typed map.
                aa = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(aa.get(stringDecrypt("192f3c2b2d5f6d6b", 14))),
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                // The same round trip turns the nested array into a list of maps.
                listmap = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(aa.get(stringDecrypt("303b40352b2c6a6f", 14))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());

                // The adapter gets this very list object, which is what lets getMoreList append to
                // it later.
                XjOneListAdapter xjOneListAdapter = new XjOneListAdapter((listmap));

                // A click copies two fields of the tapped row into intent extras under decoded
                // names, adds a boolean extra set to false, and opens the player.
                xjOneListAdapter.setOnItemClickListener((view, item, position) -> {
                    Intent intent = new Intent();
                    String extraName = stringDecrypt("2a2e3c355b", 14);
                    IntentExtraHelper.putExtraFromMap(item, stringDecrypt("2a373c3c2d222c59", 14), intent, extraName);
                    String extraName1 = stringDecrypt("232b393d59", 14);
                    IntentExtraHelper.putExtraFromMap(item, stringDecrypt("232b393d59612a37362926", 14), intent, extraName1);
                    intent.putExtra(stringDecrypt("292b363129405a437e733f", 14), false);
                    intent.setClass(context, XjPlayerActivity.class);
                    startActivity(intent);

                });

                // Setting a new adapter drops the old one, so after a refresh the list shows only
                // page 1.
                binding.rv.setAdapter(xjOneListAdapter);
            }
        });
    }

    /**
     * Fetches page p and appends it; loadMore calls it after raising ye.
     */
    private void getMoreList(int p) {
        HttpRequest httpRequestManager = new HttpRequest();
        httpRequestManager.url = stringDecrypt("0a2429655e75495f487f7f7b5306015a140650226a172c7024725a7b78495f071d0c615c5f53753d2a597444026d6c1d3d23200d5e7252026239781d53322330727168745f0d506b464c2d432e61222b6e46425846667f476935055870387c3943480a7d32637b09045931627b5618736a105f4e250151601c43325f300d28153d19223a23424a4c331e1402556e135d735d6d2639173c4a6d35557b5a784d6a74053a41271c0c173f256d7902224c541b3f01647f1766302f5f2228595536653a593d3f30335c7f031c12411154011925747c315d38450e66663a1037497e087749275a71365e7542013078524a5f4a2c5a3f5c2a36552e216f25627e1f77500b053f0a58757b067c56021a1e2758226b663d01171547522f2722566b1503086d12216d737c3e2f683632056318457d0265716f30676250755f1a7079231e45140548062e1d5275160d6b51611e052d126632714b396b3320797c6c622155454c2f62034f287b27767669316231505900305a34476d48611a315426215671634f727b6a203f024d193d40137328746f037843625f5c6d557c507c0025634428586b1a2e6367321913645d382f596b3e0059514c30350c7f4259640272607e5b6742412e3f6144624e366a322470007f3b0609714a1f0970566016020803563b16", 38)+id+stringDecrypt("1c59247e53497921676d5f4403744e31",38)+(p)+stringDecrypt("1c59247e53497921676d5f4403744e31",38)+System.currentTimeMillis();
        httpRequestManager.build().enqueue(new StringCallback() {
            // Decodes a hex-encoded, XOR-chained string with this callback's keys.
            public static String stringDecrypt(String s, int i) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int charIndex = index * 2;
                        int high = "".indexOf(chars[charIndex]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
                    }
                    byte key = (byte) (i ^ 0x3a);
                    byte current = (byte) (bytes[0] ^ 0x44);
                    bytes[0] = current;
                    for (int index = 1; index < length; index++) {
                        current = (byte) (current ^ bytes[index] ^ key);
                        bytes[index] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                binding.srl.finishLoadMore(false);
                // Undoes the increment made in loadMore, so the next load-more asks for the same
                // page.
                ye -= 1;
            }

            @Override
            public void onResponse(String response, int id) {
                binding.srl.finishLoadMore(true);
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                HashMap<String, Object> aa = GsonFactory.getSingletonGson().fromJson(response,
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                aa = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(aa.get(stringDecrypt("1725314b2d5c37493d355d69", 31))),
                        new TypeToken<HashMap<String, Object>>() {
                        }.getType());
                listmap1 = GsonFactory.getSingletonGson().fromJson(GsonFactory.getSingletonGson().toJson(aa.get(stringDecrypt("1b312d46393c626e", 31))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                // Appends in place to the list the adapter already holds, rather than replacing
                // it.
                listmap.addAll(listmap1);

                // For example, with 20 rows shown and a page of 10, the size becomes 30 and the
                // range starts at 30 - 10 = 20 with count 10. requireNonNull throws if no adapter
                // has been set yet, that is, if load-more completes before any refresh has
                // succeeded.
                Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
            }
        });
    }

    // Decodes a hex-encoded, XOR-chained string.
    public static String stringDecrypt(String s, int i) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int charIndex = index * 2;
                int high = "".indexOf(chars[charIndex]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[charIndex + 1]) | high);
            }
            // The key is i XORed with a fixed constant, and the first byte uses its own constant;
            // the rest of the chain works the same as in the nested copies.
            byte key = (byte) (i ^ 0x34);
            byte current = (byte) (bytes[0] ^ 0x56);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any decoding failure is printed and yields an empty string, which then goes into the
            // URL or key as it is.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Left empty; loading starts from autoRefresh in onInitView instead.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentXjListBinding viewBinding, FragmentActivity activity) {
        // A cache size this large keeps almost every off-screen item view instead of recycling it.
        viewBinding.rv.setItemViewCacheSize(9999);
        if (getArguments() != null) {
            // Bundle.getString returns null if the key is missing, and id is then concatenated
            // into the URL as the text "null".
            id = getArguments().getString(stringDecrypt("56705770", 38));
        }
        viewBinding.srl.setOnRefreshListener(refreshLayout -> {
            // Resets the counter so later load-more requests continue from page 2.
            ye = 1;
            getList(1);
        });
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> loadMore(refreshLayout));
        // Starts a refresh with no delay, which fires the refresh listener above and so loads page
        // 1.
        viewBinding.srl.autoRefresh(0);
    }

    public void loadMore(RefreshLayout refreshLayout) {
            // Raised before the request so it asks for the next page; onError in getMoreList
            // lowers it again.
            ye += 1;
            getMoreList(ye);
    }

}
