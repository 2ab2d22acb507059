/*
 * Keeps the chat state in one lazily created instance. The current and default channel are static
 * values. Nine bounded message lists are filled by ChatMessageHandler, which the constructor
 * registers with EventBroadcaster, and UI strings are read from ui_chat.properties. Views read the
 * lists through the getters and turn each entry into tagged markup with formatMessage or
 * formatSystemMessage. open records the screen and tab and pushes the chat view, and the add
 * methods insert local system lines into the same lists.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.chat.view.ChatMainView;

import java.io.IOException;
import java.util.Vector;

public class ChatManager {

   private static ChatManager instance;

    /**
     * Channel 0 makes the chat view show every message type; ChatMessageHandler.onD resets this to
     * 0 and the default to 2.
     */
    static int channel = 0;
    static int defaultChannel = 2;

   private Screen viewParam;
   private ScreenManager view;

   private String playerPrivateTopic;
   private String selfPrivateTopic;
   private String noCorpsHint;
  private String buildingUpgradeHint;
  private String[] tagLabels;
   private ConfigFile uiProperties;
   
   // Every list keeps at most 50 messages; the oldest one is dropped first.
   Vector allMessages = new Vector(50);
   Vector worldMessages = new Vector(50);
   Vector nationMessages = new Vector(50);
   Vector corpsMessages = new Vector(50);
   Vector privateMessages = new Vector(50);
   Vector messagesType5 = new Vector(50);
   Vector messagesType6 = new Vector(50);
   Vector messagesType7 = new Vector(50);
   Vector systemMessages = new Vector(50);

    private GameListenerAdapter handler = new ChatMessageHandler(this);

   /**
    * Stays -1 until open runs, and open turns -1 into tab 0.
    */
   public int currentTab = -1;
   
   private ChatManager() {
      // The handler is registered before the properties load, so messages are stored from the
      // moment the instance exists; on IOException the UI strings stay null.
      EventBroadcaster.getInstance().addHandler(this.handler);
      
      try {
      this.uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_chat.properties", "utf-8");
      this.tagLabels = TextUtil.split(this.uiProperties.getValue("ui_chat.标签"), ",");
      this.noCorpsHint = this.uiProperties.getValue("chat_main.没有加入军团提示");
      this.selfPrivateTopic = this.uiProperties.getValue("自己对玩家的私聊消息主题");
      this.playerPrivateTopic = this.uiProperties.getValue("玩家对自己的私聊消息主题");
      this.buildingUpgradeHint = this.uiProperties.getValue("chat_system.建筑升级完成提示");
      }
      catch(IOException e) {
         e.printStackTrace();
      }
      
   
   }

   public static ChatManager getInstance() {
      if(instance == null) {
         instance = new ChatManager();
      }

      return instance;
   }

   public static void setChannel(int channel) {
      ChatManager.channel = channel;
   }

   public static int getChannel() {
      return channel;
   }

   // Builds the title tag shown after the sender's name, or null when none applies.
   private String buildSenderTag(PanelInfo message) {
      // Checks run in order and the first match wins, so a cost-1 sender with a VIP level gets
      // only the GM tag, and cost 10 with empty message text falls through to later checks.
      String tag;
      if(message.getMessage() != null && !"".equals(message.getMessage()) && (message.getCost() == 14 || message.getCost() == 10)) {
         tag = "<【聊天系统】决斗之王>（" + message.getMessage() + "）</【聊天系统】决斗之王>";
      } else if(message.getCost() == 1) {
         tag = "<【聊天系统】GM>（" + this.uiProperties.getValue("GM") + "）</【聊天系统】GM>";
      } else if(message.getCost() == 2) {
         tag = "<【聊天系统】指导员>（" + this.uiProperties.getValue("指导员") + "）</【聊天系统】指导员>";
      } else if(message.getIconUrl() != null && message.getIconUrl().length() > 0) {
         // For priority 1 and 4 the tooltip text goes in front of the icon URL text; other
         // priorities show the icon URL text alone.
         if(message.getPriority() != 1 && message.getPriority() != 4) {
            tag = "<【聊天系统】大将军>（" + message.getIconUrl() + "）</【聊天系统】大将军>";
         } else {
            tag = "<【聊天系统】大将军>（" + message.getTooltip() + message.getIconUrl() + "）</【聊天系统】大将军>";
         }
      } else if(message.isLocked() && message.getPriority() == 3) {
         tag = "<【聊天系统】军团长>（" + this.uiProperties.getValue("军团长") + "）</【聊天系统】军团长>";
      } else if(message.getLevel() > 0) {
         String vipStyle;
         // VIP levels 1, 2 and 3 each get their own style and any other value gets the fourth;
         // ${level} in the VIP text is replaced by the level, so level 5 puts 5 there.
         switch(VipLevelNames.getInstance().getVipLevel(message.getLevel())) {
         case 1:
            vipStyle = "【聊天系统】VIP绿";
            break;
         case 2:
            vipStyle = "【聊天系统】VIP蓝";
            break;
         case 3:
            vipStyle = "【聊天系统】VIP紫";
            break;
         default:
            vipStyle = "【聊天系统】VIP金";
         }

         tag = "<" + vipStyle + ">（" + TextUtil.replaceAll(this.uiProperties.getValue("VIP"), "${level}", String.valueOf(message.getLevel())) + "）</" + vipStyle + ">";
      } else {
         tag = null;
      }

      return tag;
   }

   public static void setDefaultChannel(int defaultChannel) {
      ChatManager.defaultChannel = defaultChannel;
   }

   public static int getDefaultChannel() {
      return defaultChannel;
   }

   // Maps a message type to its channel number.
   public static int toChannelType(int channel) {
      // Types 2, 3 and 4 keep their number, 8 becomes 5, and every other value, including 0 and 1,
      // becomes 1; so 6 gives 1.
      byte type;
      switch(channel) {
      case 2:
         type = 2;
         break;
      case 3:
         type = 3;
         break;
      case 4:
         type = 4;
         break;
      case 8:
         type = 5;
         break;
      default:
         type = 1;
      }

      return type;
   }

   /**
    * Empties all nine lists; ChatMessageHandler.onD calls this when it resets the channels.
    */
   final void clearMessages() {
      this.allMessages.removeAllElements();
      this.worldMessages.removeAllElements();
      this.nationMessages.removeAllElements();
      this.corpsMessages.removeAllElements();
      this.privateMessages.removeAllElements();
      this.messagesType5.removeAllElements();
      this.messagesType6.removeAllElements();
      this.messagesType7.removeAllElements();
      this.systemMessages.removeAllElements();
   }

   public String formatMessage(PanelInfo message) {
      // Built in three parts, each wrapped in its type's style tag: a channel label, the sender
      // section and the body. Type 8 puts the subtitle into its label and gets no sender or body
      // part. Types outside 1 to 4 and 8 get no label or body but still get the sender part.
      int type = message.getPriority();
      StringBuffer buffer = new StringBuffer("");
      String typeName = this.uiProperties.getValue("聊天消息." + type + ".类型");
      String senderTag = this.buildSenderTag(message);
      switch(type) {
      case 1:
         buffer.append("<【聊天系统】世界>");
         buffer.append(typeName);
         buffer.append("</【聊天系统】世界>");
         break;
      case 2:
         buffer.append("<【聊天系统】国家>");
         buffer.append(typeName);
         buffer.append("</【聊天系统】国家>");
         break;
      case 3:
         buffer.append("<【聊天系统】军团>");
         buffer.append(typeName);
         buffer.append("</【聊天系统】军团>");
         break;
      case 4:
         buffer.append("<【聊天系统】私聊>");
         buffer.append(typeName);
         buffer.append("</【聊天系统】私聊>");
         break;
      case 8:
         buffer.append("<【聊天系统】系统>");
         buffer.append(typeName);
         buffer.append(message.getSubtitle());
         buffer.append("</【聊天系统】系统>");
      }

      String content;
      // Public types show the title, the optional sender tag and a colon, with each name segment
      // closed before the next opens.
      if(type != 8 && type != 4) {
         buffer.append("<【聊天系统】玩家名>");
         buffer.append(message.getTitle());
         buffer.append("</【聊天系统】玩家名>");
         if(senderTag != null) {
            buffer.append(senderTag);
         }

         buffer.append("<【聊天系统】玩家名>");
         buffer.append(":");
         buffer.append("</【聊天系统】玩家名>");
      } else if(type == 4) {
         // For private messages isActive picks the footer and the self-to-player topic, otherwise
         // the title and the player-to-self topic. The name closes its tag, the sender tag
         // follows, and the tag reopens so template text after ${player} stays inside a name pair
         // closed at the end.
         buffer.append("<【聊天系统】玩家名>");
         if(message.isActive()) {
            if(senderTag != null) {
               content = message.getFooter() + "</【聊天系统】玩家名>";
               content = content + senderTag;
               content = content + "<【聊天系统】玩家名>";
            } else {
               content = message.getFooter() + "</【聊天系统】玩家名>";
               content = content + "<【聊天系统】玩家名>";
            }

            buffer.append(TextUtil.replaceAll(this.selfPrivateTopic, "${player}", content));
         } else {
            if(senderTag != null) {
               content = message.getTitle() + "</【聊天系统】玩家名>";
               content = content + senderTag;
               content = content + "<【聊天系统】玩家名>";
            } else {
               content = message.getTitle() + "</【聊天系统】玩家名>";
               content = content + "<【聊天系统】玩家名>";
            }

            buffer.append(TextUtil.replaceAll(this.playerPrivateTopic, "${player}", content));
         }

         buffer.append("</【聊天系统】玩家名>");
      }

      switch(type) {
      case 1:
         buffer.append("<【聊天系统】世界>");
         buffer.append(message.getSubtitle());
         buffer.append("</【聊天系统】世界>");
         break;
      case 2:
         buffer.append("<【聊天系统】国家>");
         buffer.append(message.getSubtitle());
         buffer.append("</【聊天系统】国家>");
         break;
      case 3:
         buffer.append("<【聊天系统】军团>");
         buffer.append(message.getSubtitle());
         buffer.append("</【聊天系统】军团>");
         break;
      case 4:
         buffer.append("<【聊天系统】私聊>");
         buffer.append(message.getSubtitle());
         buffer.append("</【聊天系统】私聊>");
      }

      return buffer.toString();
   }

   public String formatSystemMessage(PlayerStat stat) {
      // Uses the stat's level to pick the type label and its name as the text, so a level-8 line
      // gets the same label wrapSystemMessage uses.
      return (new StringBuffer("")).append("<【聊天系统】系统>").append(this.uiProperties.getValue("聊天消息." + stat.getLevel() + ".类型")).append(stat.getName()).append("</【聊天系统】系统>").toString();
   }

   public void open(ScreenManager screen, int tabIndex) {
      this.open(screen, null, tabIndex);
   }

   /**
    * The target screen is pushed first so the new ChatMainView sits above it.
    */
   public void open(ScreenManager screen, Screen targetScreen, int tabIndex) {
      this.view = screen;
      this.viewParam = targetScreen;
      this.currentTab = tabIndex == -1?0:tabIndex;
      if(targetScreen != null) {
         screen.push(targetScreen);
      }

      screen.push(new ChatMainView());
   }

   public void addSystemMessage(String text) {
      // Level 8 marks the entry as a system line, the level ChatMessageHandler files into
      // systemMessages; it goes into that list and into allMessages.
      PlayerStat stat = new PlayerStat();
      stat.setLevel(8);
      stat.setName(text);
      if(this.systemMessages.size() >= 50) {
         this.systemMessages.removeElementAt(0);
      }

      this.systemMessages.addElement(stat);
      if(this.allMessages.size() >= 50) {
         this.allMessages.removeElementAt(0);
      }

      this.allMessages.addElement(stat);
   }

   public void addBuildingMessage(GameState state, UnitStats stats) {
      this.addSystemMessage(this.buildUpgradeText(state, stats));
   }

   public String wrapSystemMessage(String text) {
      return (new StringBuffer("")).append("<【聊天系统】系统>").append(this.uiProperties.getValue("聊天消息.8.类型")).append(text).append("</【聊天系统】系统>").toString();
   }

   public String buildUpgradeText(GameState state, UnitStats stats) {
      String result = "";
      // Returns an empty string when the hint failed to load; otherwise ${fief} takes the state's
      // nickname and ${building} the building name for the stats level.
      if(this.buildingUpgradeHint != null) {
         result = TextUtil.replaceAll(TextUtil.replaceAll(this.buildingUpgradeHint, "${fief}", state.getStats().getNickname()), "${building}", BuildingTexts.getInstance().getBuildingName(stats.getLevel()));
      }

      return result;
   }

   public String wrapBuildingMessage(GameState state, UnitStats stats) {
      return this.wrapSystemMessage(this.buildUpgradeText(state, stats));
   }

   /**
    * Each getter returns the live list, so changes a caller makes also change what the manager
    * stores.
    */
   public Vector getAllMessages() {
      return this.allMessages;
   }

   public Vector getWorldMessages() {
      return this.worldMessages;
   }

   public Vector getNationMessages() {
      return this.nationMessages;
   }

   public Vector getCorpsMessages() {
      return this.corpsMessages;
   }

   public Vector getPrivateMessages() {
      return this.privateMessages;
   }

   public Vector getSystemMessages() {
      return this.systemMessages;
   }

   public String[] getTags() {
      return this.tagLabels;
   }

   public int getTab() {
      return this.currentTab;
   }
}
