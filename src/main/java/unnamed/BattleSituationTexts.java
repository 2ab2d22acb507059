/*
 * Singleton that builds battle report and march texts from the ui-battle.properties templates. The
 * method fills in placeholders such as ${startName}, ${form}, ${ownName} and ${target}. It also
 * pushes the situation screens onto a ScreenManager, recording the type and listener used.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.ArmyDefendedView;
import com.lorlevo.battle.view.SituationView;

import java.io.IOException;

public class BattleSituationTexts {
    
    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static BattleSituationTexts instance;
    /**
     * Stays -1 until showWithListener sets it.
     */
    public int situationType = -1;
    private ConfigFile uiProperties;
    private Screen listener;
    private ScreenManager gameScreen;
    
    private String[] situationTags;

    
    /**
     * If loading throws IOException, the trace is printed and uiProperties and situationTags stay
     * null. Later getValue calls on uiProperties would then throw NullPointerException.
     */
    private BattleSituationTexts() {
        try {
            uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-battle.properties", "utf-8");
            // 获取标签列表
            String textsStr = uiProperties.getValue("battle_situation.标签列表");
            // The tag list is a single comma-separated property value.
            situationTags = TextUtil.split(textsStr, ",");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public static BattleSituationTexts getInstance() {
        if (instance == null) {
            instance = new BattleSituationTexts();
        }
        return instance;
    }
    
    /**
     * Returns an empty string for a null record, a null settings object, or settings with none of
     * the checked parts. The parts are tried in the order base, meta, detail, link, extra, and the
     * first non-null one decides the text.
     */
    public String getSituationText(Record info) {
        String result = "";
        if (info == null) {
            return result;
        }
        String name = info.getLabel();
        Summary guild = info.getConfig();
        Profile settings = info.getSettings();
        
        if (settings != null) {
            if (settings.getBase() != null) {
                Summary other = settings.getBase();
                String ownerName = "";
                
                if (BarracksManager.getInstance().hasBuildingWithId(other.getRank()))
                    ownerName = uiProperties.getValue("我的封地被掠夺");
                else
                    ownerName = uiProperties.getValue("我的封地被掠夺");
                
                // The record label fills ${startName}, and ${form} is the city name for the guild
                // summary's score.
                result = TextUtil.replaceAll(ownerName, "${startName}", name);
                result = TextUtil.replaceAll(result, "${form}", 
                        CityConfigManager.getInstance().getCityName(guild.getScore()));
                result = TextUtil.replaceAll(result, "${ownName}", other.getGuildName());
                result = TextUtil.replaceAll(result, "${target}", other.getNickname());
            } else if (settings.getMeta() != null) {
                GridLayout grid = settings.getMeta();
                String ownerName = "";

                // The city row index both picks between the own-city and other-city templates and
                // supplies the ${target} city name.
                if (BarracksManager.getInstance().hasBuildingOfType(grid.getRowIndex()))
                    ownerName = uiProperties.getValue("我的城池被攻击");
                else
                    ownerName = uiProperties.getValue("他人城池被攻击");
                
                result = TextUtil.replaceAll(ownerName, "${startName}", name);
                result = TextUtil.replaceAll(result, "${form}", 
                        CityConfigManager.getInstance().getCityName(guild.getScore()));
                result = TextUtil.replaceAll(result, "${target}", 
                        CityConfigManager.getInstance().getCityName(grid.getRowIndex()));
            } else if (settings.getDetail() != null) {
                Insets field = settings.getDetail();
                // Field plunder uses one template, and the target is the field name for the
                // detail's bottom value.
                String ownerName = uiProperties.getValue("野地掠夺");
                result = TextUtil.replaceAll(ownerName, "${startName}", name);
                result = TextUtil.replaceAll(result, "${form}", 
                        CityConfigManager.getInstance().getCityName(guild.getScore()));
                result = TextUtil.replaceAll(result, "${target}", 
                        FieldTextManager.getInstance().getFieldName(field.getBottom()));
            } else if (settings.getLink() != null) {
                Connection2 alliance = settings.getLink();
                Summary2 owner = alliance.getSecondary();
                Insets field = alliance.getPrimary();
                
                // A link with no secondary summary leaves the result empty. This text is built
                // inline, not from a template. For example, name A, city B, field C and title D
                // give "【占领】A(B)对C(D)发起了占领". An empty or null title drops the "(D)" part.
                if (owner != null) {
                    if (owner.getTitle() != null && !"".equals(owner.getTitle()))
                        result = "【占领】" + name + "(" + 
                                CityConfigManager.getInstance().getCityName(guild.getScore()) 
                                + ")对" + FieldTextManager.getInstance().getFieldName(field.getBottom()) 
                                + "(" + owner.getTitle() + ")发起了占领";
                    else 
                        result = "【占领】" + name + "(" + 
                                CityConfigManager.getInstance().getCityName(guild.getScore()) 
                                + ")对" + FieldTextManager.getInstance().getFieldName(field.getBottom()) 
                                + "发起了占领";
                }
            } else if (settings.getExtra() != null) {
                // The sweep text names the sweep target by its id through SweepResources.
                SweepSelection sweep = settings.getExtra();
                String sweepName = SweepResources.getInstance().getName(sweep.getId());
                result = "【扫荡】" + name + "(" + 
                        CityConfigManager.getInstance().getCityName(guild.getScore()) 
                        + ")对" + sweepName + "发起了扫荡";
            }
        }
        return result;
    }
    
    public String getLegionBattleText(Battle info) {
        // ${attack.legion} takes the attacker and ${defend.legion} the defender of the battle.
        String text = uiProperties.getValue("军团战");
        text = TextUtil.replaceAll(text, "${attack.legion}", info.getAttacker());
        return TextUtil.replaceAll(text, "${defend.legion}", info.getDefender());
    }
    
    /**
     * Builds a march message from a dungeon record and always returns a non-null string. It is
     * empty when the record or its location is missing.
     */
    public String getMarchText(Dungeon info) {
        String result = null;
        String name = null;
        String user = null;
        
        if (info != null) {
            name = info.getName();
            Profile settings = info.getLocation();
            String text = null;
            
            if (settings != null) {
                // Only the base branch sets text, so the guild-specific templates below are chosen
                // only for base targets.
                if (settings.getBase() != null) {
                    Summary other = settings.getBase();
                    user = other.getNickname();
                    text = other.getGuildName();
                } else if (settings.getMeta() != null) {
                    GridLayout grid = settings.getMeta();
                    user = CityConfigManager.getInstance().getCityName(grid.getRowIndex());
                } else if (settings.getDetail() != null) {
                    Insets field = settings.getDetail();
                    user = FieldTextManager.getInstance().getFieldName(field.getBottom());
                }
                
                String battleText = "";
                // Floor 2 and floor 1 each pick their own template. Floor 4 picks a recall
                // template, and any other floor a join-battle template. Floors 4 and other have a
                // guild variant when text was set.
                if (info.getFloor() == 2)
                    battleText = uiProperties.getValue("驻扎");
                else if (info.getFloor() == 1)
                    battleText = uiProperties.getValue("派遣");
                else if (info.getFloor() == 4) {
                    if (text != null)
                        battleText = uiProperties.getValue("封地召回");
                    else
                        battleText = uiProperties.getValue("召回");
                } else {
                    if (text != null)
                        battleText = uiProperties.getValue("封地参战");
                    else
                        battleText = uiProperties.getValue("参战");
                }
                result = TextUtil.replaceAll(battleText, "${startName}", name);
                result = TextUtil.replaceAll(result, "${target}", user);
                // ${ownName} is only replaced for base targets; other templates keep the
                // placeholder text as is.
                if (text != null)
                    result = TextUtil.replaceAll(result, "${ownName}", text);
            }
        }
        if (result == null)
            result = "";
        return result;
    }
    
    public void show(ScreenManager gameScreen, int type) {
        // Same as showWithListener with no listener screen.
        showWithListener(gameScreen, null, type);
    }
    
    public void showWithListener(ScreenManager gameScreen, Screen listener, int type) {
        this.gameScreen = gameScreen;
        this.listener = listener;
        this.situationType = type;
        // The listener is pushed before the situation view, so the view goes on after it.
        if (listener != null)
            gameScreen.push(listener);
        // Type 0 pushes SituationView. Type 1 pushes ArmyDefendedView with the right-side cards
        // and the loaded properties. Any other type pushes nothing more.
        switch (situationType) {
            case 0:
                this.gameScreen.push(new SituationView());
                break;
            case 1:
                this.gameScreen.push(new ArmyDefendedView(BattleState.getInstance().getRightCards(), uiProperties));
                break;
            default:
                break;
        }
    }
    
    /**
     * Returns the stored array itself, which is null if loading failed.
     */
    public String[] getSituationTags() {
        return situationTags;
    }
}
