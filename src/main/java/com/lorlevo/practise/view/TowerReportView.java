/*
 * Displays the progress of an automatic tower campaign: a "征战" status line, a remaining-time line
 * and a scrollable battle report. init2 loads the message texts from ui-practise.properties, binds
 * the three components with this view as their text source and applies the first StatBlockResponse
 * through setReport. Callers then push updates through setTimeText, setReportText and setReport.
 * The running flag is cleared once a report shows the campaign cannot go on; that hides the time
 * line and switches the status line to the stop message.
 */
package com.lorlevo.practise.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.StatBlockResponse;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;

public class TowerReportView extends AbstractTechView implements TextFieldProvider, TextProvider {
	private TextFieldComponent reportField;
	private TextComponent resultText;

	private String stopMessage;
	private String clearMessage;
	private String failMessage;
	private String goldMessage;
	
	// 关卡是否通关
	private boolean finished;
	// 关卡是否解锁
	private boolean ready;
	// 征战是否成功
	private boolean valid;
	// 剩余铜钱，小于0表示不足
	private int goldLeft;

	// UI回调的字符串
	private final String battleKey = "征战";
	private final String sliceKey = "时间切片";
	private final String timeKey = "时间";
	private final String statusKey = "战况";
	private final String closeKey = "关闭";

	private boolean running = true;
	// 剩余时间
	private String timeText = "";
	// 自动征战整体消息
	private StatBlockResponse report;
	// 征战战报
	private String reportText;
	// 界面文字配置
	private ConfigFile properties;

	public TowerReportView(StatBlockResponse report, StringBuffer reportText, ConfigFile properties) {
		super("auto_tower_report.bin");
		this.report = report;
		if (null != reportText) {
			this.reportText = reportText.toString();
		}
		this.properties = properties;
	}

	private void refreshTimeVisible() {
		// Any one of these stops the display: the stage is cleared, it is locked, the campaign
		// failed, or goldLeft is below 0 (not enough copper). Nothing in this class sets running
		// back to true.
		if (finished || !ready || !valid || goldLeft < 0) {
			getPanel().getComponent(timeKey).setVisible(false);
			running = false;
		}
	}

	@Override
	public String getText(TextComponent textComponent) {
		// While running, the status line gets null; once stopped, it shows stopMessage. Unknown
		// names get an empty string.
		return "征战".equals(textComponent.getName()) ? (running ? null : stopMessage)
				: "时间".equals(textComponent.getName()) ? timeText : "";
	}

	/**
	 * 显示战况
	 */
	@Override
	public String getText(TextFieldComponent textComponent) {
		// The report field shows an empty string until report text has been set.
		return "战况".equals(textComponent.getName()) ? (reportText != null ? reportText : "") : "";
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void init2(ComponentTree tree, Hashtable resources, int viewWidth, int viewHeight) {
		try {
			// The properties loaded here replace the ones passed to the constructor. If loading
			// throws, the rest of the setup is skipped, including setReport, and reportField stays
			// null.
			properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-practise.properties", "utf-8");
			stopMessage = properties.getValue("tower_view.自动征战停止");
			clearMessage = properties.getValue("tower_view.通关提示");
			failMessage = properties.getValue("tower_view.征战失败");
			goldMessage = properties.getValue("tower_view.铜钱不足");
			resultText = (TextComponent) tree.getComponent(battleKey);
			resultText.setTextSource(this);
			((TextComponent) tree.getComponent(timeKey)).setTextSource(this);
			reportField = (TextFieldComponent) tree.getComponent(statusKey);
			reportField.setTextSource(this);
			// setReport runs after the messages and components are ready, because its dialogs and
			// refreshTimeVisible use them.
			setReport(report);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onSelect(Object source) {
		if (source instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) source;
			if (null != button.getName() && closeKey.equals(button.getName())) {
				// After this view is popped, a TowerView now on top has its reference to the
				// report view cleared.
				getManager().pop(TowerReportView.this);
				if (getManager().top() instanceof TowerView) {
					((TowerView) getManager().top()).setReportView(null);
				}
			}
		}
	}

	/**
	 * 设置剩余时间
	 */
	public void setTimeText(String timeText) {
		// The time text is only stored here; the time component reads it through getText.
		this.timeText = timeText;
	}

	/**
	 * 设置战报信息
	 */
	public void setReportText(StringBuffer  reportText) {
		if (null != reportText) {
			this.reportText = reportText.toString();
		}
		if (null != reportField) {
			// Each update scrolls the field to its height minus its content height; for example, a
			// 200-high field holding 500 of content scrolls to -300.
			reportField.scrollTo(reportField.getHeight() - reportField.getContentHeight());
		}
	}
	
	/**
	 *  设置征战状态
	 */
	public void setReport(StatBlockResponse report) {
		this.report = report;
		if (null != this.report) {
			// 是否通关
			finished = this.report.isActive();
			// 是否解锁
			ready = this.report.isUnlocked();
			// 征战是否成功
			valid = this.report.isHidden();
			// 剩余铜钱
			goldLeft = this.report.getLuck();

			// 若当前在征战界面，则提示通关或征战失败
			if (getManager().top() instanceof TowerReportView) {
				// Dialogs appear only while this view is on top. A clear is announced even after
				// the campaign has stopped. Failure or lack of copper is announced only while
				// running, and refreshTimeVisible then clears running, so those two dialogs show
				// once.
				if (finished) {
					getManager().push(new InfoDialogView(clearMessage));
				} else if (running) {
					if (!valid) {
						getManager().push(new InfoDialogView(failMessage));
					} else if (goldLeft < 0) {
						getManager().push(new InfoDialogView(goldMessage));
					}
				}
			}
			refreshTimeVisible();
		} else { // 未设置报文，或报文清空则停止征战
			// A null report resets the view to stopped, and the goldLeft of -1 counts as not
			// enough copper; valid keeps its last value.
			finished = false;
			goldLeft = -1;
			ready = false;
			running = false;
		}
	}

	/**
	 * 指针按下事件
	 */
	@Override
	protected void pointerPressed(int x, int y) {
		// reportField is null until init2 has bound it, and stays null if init2 failed; in that
		// case only the base class sees the event.
		if (null != reportField) {
			reportField.handlePress(0, 0, x, y);
		}
		super.pointerPressed(x, y);
	}

	/**
	 * 指针抬起事件
	 */
	@Override
	protected void pointerReleased(int x, int y) {
		if (null != reportField) {
			reportField.handleRelease(0, 0, x, y);
		}
		super.pointerReleased(x, y);
	}

	/**
	 * 指针拖动事件
	 */
	@Override
	protected void pointerDragged(int x, int y) {
		if (null != reportField) {
			reportField.handleDrag(0, 0, x, y);
		}
		super.pointerDragged(x, y);
	}
}
