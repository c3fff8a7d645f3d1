/*
 * Keeps every product attribute except a 克重 one whose name fails StringUtils.isValidValue;
 * fetchLiveInfo uses the first attribute kept.
 */
package cn.ixlevex.live.activity

import cn.ixlevex.live.bean.LiveInfo
import cn.ixlevex.tea.utils.StringUtils

import com.annimon.stream.function.Predicate

internal object ProductAttributeFilter : Predicate<LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean> {
	override fun test(t: LiveInfo.CommodityInfoListBean.VoBean.ProductAttributesBean): Boolean {
		return if ("克重" == t.productAttributeGroupName) {
			StringUtils.isValidValue(t.name)
		} else true
	}
}
