/*
 * Singleton that holds charge state and starts a payment request for a chosen product. The
 * constructor registers a pay listener and a config listener. It then reads the cp number from
 * ip.txt and four texts from ui-charge.properties, both as UTF-8. An IOException is only printed,
 * so any field not yet read keeps its default. startCharge stores the selection on the instance
 * and then branches on the product size. Some sizes push a loading view and send a server request,
 * some do nothing, and all others swap the choose view for an input view.
 */
package unnamed;

import com.alipay.AliPay;
import com.alipay.AliPayCallback;
import com.lorlevo.GameMIDlet;
import com.lorlevo.charge.view.ChargeChooseView;
import com.lorlevo.charge.view.ChargeInputView;
import com.lorlevo.view.LoadingView;

import java.io.IOException;

public class ChargeManager {
    private static ChargeManager instance;
    FormField[] products;
    Profile3 profile;
    int positionId;
    String accountName;
    String accountUrl;
    String catalogName;
    String extra;
    ScreenManager screen;
    FormField selectedProduct;
    MenuItem selectedChannel;
    String selectedTag;
    private int index;
    private final long timeout = 60000L;
    AliPayCallback payCallback = new PayResultCallback(this);
    private GameListenerAdapter payListener = new PayResponseHandler(this);
    private NetworkEventAdapter configListener = new ConfigResponseHandler(this);
    protected int cp;
    private String chargeName;
    private String successText;
    private String frequentTip;
    private String taiwanConfirmText;

    private ChargeManager() {
        // Both listeners are added in the constructor, which runs only when getInstance finds no
        // instance.
        EventBroadcaster.getInstance().addHandler(this.payListener);
        GameListenerManager.getInstance().addHandler(this.configListener);

        try {
            String path = GameMIDlet.getScriptPath() + "ip.txt";
            ConfigFile config = ConfigFile.loadResource(path, "utf-8");
            // Integer.parseInt needs the cp entry to be a decimal integer. A missing or malformed
            // value throws NumberFormatException, which is not an IOException.
            this.cp = Integer.parseInt(config.getValue("cp"));
            config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-charge.properties", "utf-8");
            this.chargeName = config.getValue("充值名称");
            this.successText = config.getValue("充值成功");
            this.frequentTip = config.getValue("频繁操作提示");
            this.taiwanConfirmText = config.getValue("台湾充值确认");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static ChargeManager getInstance() {
        if (instance == null) {
            instance = new ChargeManager();
        }

        return instance;
    }

    /**
     * The selection is saved before branching, so these fields hold the latest request even on
     * paths that send nothing.
     */
    public void startCharge(ChargeChooseView view, ScreenManager screen, int index, FormField product, String tag, MenuItem channel) {
        this.screen = screen;
        this.selectedProduct = product;
        this.selectedTag = tag;
        this.selectedChannel = channel;
        this.index = index;
        System.out.println("Charge" + "channel" + "get" + "Type" + product.getSize());
        // Size 3000 sends op 243 with the size and the channel index.
        if (product.getSize() == 3000) {
            screen.push(new LoadingView());
            GameMIDlet.getDataStore().getClient().sendOp243(product.getSize(), channel.getIndex());
        } else if (product.getSize() != 1000) {
            if (product.getSize() == 19) {
                screen.push(new LoadingView());
                GameMIDlet.getDataStore().getClient().sendOp242(product.getSize());
            } else if (product.getSize() != 2000 && product.getSize() != 7700 && product.getSize() != 9200 && product.getSize() != 9000 && product.getSize() != 4000) {
                if (product.getSize() == 5000) {
                    screen.push(new LoadingView());
                    // Size 5000 sends only the channel index, through op 266.
                    GameMIDlet.getDataStore().getClient().sendOp266(channel.getIndex());
                } else if (product.getSize() != 6000 && product.getSize() != 6200 && product.getSize() != 6201 && product.getSize() != 6202 && product.getSize() != 6300 && product.getSize() != 6500 && product.getSize() != 6600 && product.getSize() != 6900 && product.getSize() != 6800 && product.getSize() != 7000 && product.getErrorText() == null && product.getSize() != 7200 && product.getSize() != 7300 && product.getSize() != 7400 && product.getSize() != 9301 && product.getSize() != 7500 && product.getSize() != 7501 && product.getSize() != 7502 && product.getSize() != 7600 && product.getSize() != 9300 && product.getSize() != 6100 && product.getSize() != 6700) {
                    screen.pop(view);
                    screen.push(new ChargeInputView(index, channel));
                }
            }
        } else if (AliPay.getInstance().isSupportSDK()) {
            screen.push(new LoadingView());
            GameMIDlet.getDataStore().getClient().sendOp242(product.getSize());
        } else {
            screen.push(new LoadingView());
            GameMIDlet.getDataStore().getClient().sendOp243(product.getSize(), channel.getIndex());
        }

    }

    /**
     * Returns the stored array reference itself, or null while it is unset.
     */
    public FormField[] getProducts() {
        return this.products;
    }
}
