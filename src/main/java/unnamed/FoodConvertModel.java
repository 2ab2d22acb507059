package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.market.view.ConvertResDetailView;
import com.lorlevo.market.view.ConvertResourceView;

public class FoodConvertModel implements ConvertResourceModel{
	final ConvertResourceView OWNER;

	public FoodConvertModel(ConvertResourceView OWNER){
		this.OWNER = OWNER;
	}
	@Override
	public long getMaxAmount(){
		return ConvertResourceView.getPlayer(OWNER).getEndAt();
	}
	
	@Override
	public long getCost(long y){
		return Units.roundedThirdsTimesTen(y);
	}
	
	@Override
	public void convert(ConvertResDetailView view,long y){
		// The stored message is overwritten in place, so once its placeholders are filled, later
		// conversions find none left to replace.
		GameMIDlet.getDataStore().getClient().sendOp80(y);
		ConvertResourceView.setCopperToGrainMessage(OWNER, TextUtil.replaceAll(ConvertResourceView.getCopperToGrainMessage(OWNER), "${food}", String.valueOf(getCost(y))));
		ConvertResourceView.setCopperToGrainMessage(OWNER, TextUtil.replaceAll(ConvertResourceView.getCopperToGrainMessage(OWNER), "${copper}", String.valueOf(y)));
	}
	
	@Override
	public long getCurrentAmount(){
		return ConvertResourceView.getExchangeableCopper(OWNER);
	}
	
	
}
