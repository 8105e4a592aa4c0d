package com.galvelor.publicexpress.bean.wallet;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of the withdrawal channel detail; callers read only ret.
 */
public class WithDrawChannelDetailDto extends BaseResponseDto {
}
