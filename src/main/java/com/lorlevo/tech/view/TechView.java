/*
 * Serves the 科技介绍 text field with the description that setTech stores, returning null until
 * setTech runs, and passes other fields to BuildingView. It keeps the tech array and a viewRef set
 * to this instance.
 */
package com.lorlevo.tech.view;

import com.lorlevo.building.view.BuildingView;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.BarracksBuilding;
import unnamed.ComponentTree;
import unnamed.Screen;
import unnamed.SweepSlot;

public class TechView extends BuildingView
{
  // 科技描述
  private String techDescription;
  // 科技数组
  public SweepSlot[] techs;
  // 描述键
  private String descriptionKey2 = "科技介绍";
  // 视图引用 - 指向当前TechView实例
  public Screen viewRef;
  
  /**
   * 科技视图
   */
  public TechView(String resourceName, BarracksBuilding building, SweepSlot[] techs)
  {
    super(resourceName, building);
    this.techs = techs;
    this.viewRef = this;
  }
  
  @Override
  public String getText(TextFieldComponent component)
  {
    // Other text fields go to BuildingView.
    return component.getName().equals(this.descriptionKey2) ? this.techDescription : super.getText(component);
  }
  
  protected void setTech(SweepSlot tech)
  {
    this.techDescription = tech.getInfo().getDescription();
  }
  
  @Override
  protected void init2(ComponentTree panel, Hashtable resources, int displayWidth, int screenHeight)
  {
    // The parent's setup runs first, then this view becomes the text source of the 科技介绍 field,
    // which the panel must contain.
    super.init2(panel, resources, displayWidth, screenHeight);
    ((TextFieldComponent) panel.getComponent(this.descriptionKey2)).setTextSource(this);
  }
}
