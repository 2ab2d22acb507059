package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.market.view.ConvertResDetailView;
import com.lorlevo.market.view.ConvertResourceView;

public class CopperConvertModel implements ConvertResourceModel{
	final ConvertResourceView OWNER;

	public CopperConvertModel(ConvertResourceView OWNER){
		this.OWNER = OWNER;
	}
	
	@Override
	public long getMaxAmount(){
		return ConvertResourceView.getPlayer(OWNER).getResumeAt();
	}
	
	@Override
	public long getCost(long y){
		return Units.roundedTwentyFifths(y);
	}
	
	@Override
	public void convert(ConvertResDetailView view,long y){
		// The stored message is overwritten in place, so once its placeholders are filled, later
		// conversions find none left to replace.
		GameMIDlet.getDataStore().getClient().sendOp81(y);
		ConvertResourceView.setGrainToCopperMessage(OWNER, TextUtil.replaceAll(ConvertResourceView.getGrainToCopperMessage(OWNER), "${copper}", String.valueOf(getCost(y))));
		ConvertResourceView.setGrainToCopperMessage(OWNER, TextUtil.replaceAll(ConvertResourceView.getGrainToCopperMessage(OWNER), "${food}", String.valueOf(y)));
	}
	
	@Override
	public long getCurrentAmount(){
		return ConvertResourceView.getExchangeableGrain(OWNER);
	}
}
