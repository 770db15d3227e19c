/*
 * Builds a three-page onboarding screen with Compose and the Accompanist pager. OnboardViews
 * creates one pager state and one coroutine scope. The back handler, header logo, top-right
 * button, bottom back and continue buttons and the page indicator all read that state or animate
 * it. Page 0 renders LogoPage, and pages 1 and 2 render PagerPage, which picks its image and texts
 * from the page index. The caller's onClick is the only way out of the screen: the top-right
 * button fires it on any page, and the bottom button fires it on page 2.
 */
package com.norrelia.ui.login

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.norrelia.R
import kotlinx.coroutines.launch

/**
 * Three-page onboarding pager. onClick is fired by the top-right button on every page and by the
 * bottom done button on the last page; the other bottom buttons move between pages.
 */
@OptIn(ExperimentalPagerApi::class)
@Suppress("com.norrelia.ui.compose.FunctionNaming")
@Composable
fun OnboardViews(firstName: String, onClick: () -> Unit) {
  // The scope and pager state are remembered inside the Scaffold content, so they survive
  // recomposition. BackHandler is enabled by default, so system back always animates to page 0
  // rather than leaving the screen, even when page 0 is already showing.
  Scaffold(
    modifier = Modifier.fillMaxSize(),
    content = {
      val coroutineScope = rememberCoroutineScope()
      val pagerState = rememberPagerState()

      BackHandler(
        onBack = { coroutineScope.launch { pagerState.animateScrollToPage(0) } }
      )

      ConstraintLayout(
        Modifier
          .fillMaxWidth()
          .fillMaxHeight()
          .background(colorResource(id = R.color.darkWhite))
          .padding(24.dp),
        content = {
          val (header, rightBtn, leftBtn, indicators, pager, continueBtn) = createRefs()
          val spacing = 19.dp

          // Header, shows/hides logo on the top left
          Row(
            Modifier
              .padding(0.dp)
              .fillMaxWidth()
              .constrainAs(header) {
                // The header row spans the full width and is pinned to the top, and the top-right
                // button aligns to the header's top.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
              },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
          ) {
            // The logo and wordmark are hidden on page 0 and animate in together from page 1
            // onward, whenever currentPage becomes greater than 0.
            AnimatedVisibility(visible = (pagerState.currentPage > 0)) {
              Image(
                painter = painterResource(id = R.drawable.ic_logo_no_border),
                contentDescription = null,
                modifier = Modifier
                  .height(24.dp)
                  .width(24.dp)
              )

              Text(
                text = stringResource(R.string.teamscope_logo),
                color = colorResource(R.color.colorBlack),
                fontSize = 16.sp,
                lineHeight = 18.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 2.sp,
                modifier = Modifier
                  .padding(start = 10.dp, top = 5.dp)
              )
            }
          }

          // Log-in button on the top right
          TextButton(
            onClick = onClick,
            modifier = Modifier.constrainAs(rightBtn) {
              // The negative margins move the button 19dp up and 19dp right of the header corner,
              // into the layout's 24dp outer padding.
              top.linkTo(header.top, margin = (-spacing))
              end.linkTo(parent.end, margin = (-spacing))
            },
            colors = ButtonDefaults.textButtonColors(
              contentColor = colorResource(id = R.color.colorBlack)
            ),
          ) {
            // Only the label changes here: page 2 reads done and the other pages read log in.
            // Every page runs the same onClick.
            val label = if (pagerState.currentPage == 2) stringResource(R.string.done) else stringResource(R.string.log_in)
            Text(label)
          }

          // Left button on the bottom
          AnimatedVisibility(
            visible = (pagerState.currentPage > 0),
            Modifier.constrainAs(leftBtn) {
              // The back button is anchored bottom-left and shifted 19dp left into the outer
              // padding.
              bottom.linkTo(parent.bottom)
              start.linkTo(parent.start, margin = (-spacing))
            }
          ) {
            // The target is currentPage - 1. The button is visible only when currentPage > 0, so a
            // click from page 1 goes to page 0 and never below it.
            TextButton(
              onClick = { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
              colors = ButtonDefaults.textButtonColors(
                contentColor = colorResource(id = R.color.colorElectricBlue)
              ),
            ) {
              Text(stringResource(R.string.back))
            }
          }

          // Indicators in the middle
          HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier.constrainAs(indicators) {
              // The indicator is centred at the bottom, and the pager's bottom edge is linked to
              // the indicator's top.
              centerHorizontallyTo(parent)
              bottom.linkTo(parent.bottom)
            },
            activeColor = colorResource(id = R.color.colorElectricBlue),
            inactiveColor = colorResource(id = R.color.colorFrosted)
          )

          // Continue button on the bottom
          ConstraintLayout(
            modifier = Modifier.constrainAs(continueBtn) {
              // The continue button is pushed 19dp right and 20dp below the bottom edge, into the
              // padding.
              end.linkTo(parent.end, margin = (-spacing))
              bottom.linkTo(parent.bottom, margin = (-20).dp)
            }
          ) {
            // On page 2 the button calls onClick instead of scrolling, so the +1 target never
            // passes the last index. For example, page 1 animates to 2, and pressing again on page
            // 2 calls onClick.
            PositiveButton(
              modifier = Modifier.width(144.dp),
              label = if (pagerState.currentPage == 2) stringResource(R.string.done) else stringResource(R.string.onboard_continue),
            ) { if (pagerState.currentPage == 2) onClick() else coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } }
          }

          // Pager
          HorizontalPager(
            count = 3,
            state = pagerState,
            modifier = Modifier.constrainAs(pager) {
              // The pager extends 19dp past each side, sits directly above the indicator, and its
              // height wraps its content but is capped by the space the constraints allow.
              end.linkTo(parent.end, margin = (-spacing))
              start.linkTo(parent.start, margin = (-spacing))
              bottom.linkTo(indicators.top)
              height = Dimension.preferredWrapContent
            }
          ) { page ->
            if (page == 0) {
              // The count of 3 gives indices 0 to 2, and only index 0 uses the logo layout.
              LogoPage()
            } else {
              // Indices 1 and 2 share the PagerPage template, and the index selects their content.
              PagerPage(page = page, firstName = firstName)
            }
          }
        },
      )
    }
  )
}

/**
 * Lays out the first page as a scrollable column holding an empty 170dp rounded, elevated card, a
 * bold headline and a secondary description, chained top to bottom through constraint references.
 */
@Composable
fun LogoPage() {
  Column(
    modifier = Modifier
      .fillMaxHeight()
      .fillMaxWidth()
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    ConstraintLayout(Modifier.fillMaxWidth().fillMaxHeight()) {
      val (logoRef, labelRef, subTitleRef) = createRefs()

      // The card's wrapper is pinned to the top and centred horizontally. The 80dp top padding
      // comes after constrainAs, so it pushes the card down inside the constrained box.
      Column(
        Modifier.constrainAs(logoRef) {
          top.linkTo(parent.top)
          start.linkTo(parent.start)
          end.linkTo(parent.end)
        }.padding(top = 80.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Card(
          modifier = Modifier
            .height(170.dp)
            .width(170.dp),
          shape = RoundedCornerShape(32.dp),
          elevation = 8.dp,
        ) {
        }
      }

      // Linking the headline's start and end to the card's edges centres it under the card, and
      // the 82dp padding sets the gap.
      Text(
        text = stringResource(R.string.collect_research_data),
        color = colorResource(R.color.colorRichBlack),
        fontSize = 20.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.constrainAs(labelRef) {
          top.linkTo(logoRef.bottom)
          start.linkTo(logoRef.start)
          end.linkTo(logoRef.end)
        }.padding(top = 82.dp),
      )

      // The description is linked to the parent's edges rather than the card's, so it centres
      // across the full width.
      Text(
        text = stringResource(R.string.collect_data_desc),
        color = colorResource(R.color.colorTextSecondary),
        fontSize = 14.sp,
        lineHeight = 20.sp,
        modifier = Modifier.constrainAs(subTitleRef) {
          top.linkTo(labelRef.bottom)
          start.linkTo(parent.start)
          end.linkTo(parent.end)
        }.padding(top = 10.dp, bottom = 20.dp),
      )
    }
  }
}

/**
 * Draws pages 1 and 2 from one template, with the image and all three texts chosen by page. Any
 * other index takes the else value in each when.
 */
@Suppress("com.norrelia.ui.compose.FunctionNaming")
@Composable
fun PagerPage(page: Int, firstName: String) {
  // For example, page 2 resolves to the blank-form drawable and page 1 to the briefcase.
  val image = when (page) {
    1 -> R.drawable.ic_briefcase
    2 -> R.drawable.ic_blank_form
    else -> R.drawable.ic_computer
  }

  Column(
    modifier = Modifier
      .fillMaxHeight()
      .fillMaxWidth()
      .verticalScroll(rememberScrollState()),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    ConstraintLayout(Modifier.fillMaxWidth().fillMaxHeight()) {
      val (logoRef, labelRef, titleRef, subTitleRef) = createRefs()

      // The padding is applied before the size, so the constrained box is 250dp tall: 80dp of
      // padding plus the 170dp image.
      Image(
        painter = painterResource(id = image),
        contentDescription = null,
        modifier = Modifier
          .constrainAs(logoRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
          }
          .padding(top = 80.dp)
          .height(170.dp)
          .width(170.dp)
      )

      // Page 1 interpolates firstName, so "Sam" yields "Sam's first study".
      val labelText = when (page) {
        1 -> "$firstName's first study"
        2 -> "“Choose a blank form”"
        else -> "www.fieldnoteapp.example"
      }

      // Linking to the image's start and end centres the label under the image, and the 28dp side
      // padding keeps it clear of the edges.
      Text(
        text = labelText,
        color = colorResource(R.color.colorRichBlack),
        fontSize = 20.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        modifier = Modifier.constrainAs(labelRef) {
          top.linkTo(logoRef.bottom)
          start.linkTo(logoRef.start)
          end.linkTo(logoRef.end)
        }.padding(start = 28.dp, top = 8.dp, end = 28.dp),
      )

      // The embedded \n forces the line break instead of leaving it to wrapping.
      val titleText = when (page) {
        1 -> "We created a demo for you!"
        2 -> "Start by collecting data \nwith a blank form"
        else -> "Find more features on the \nWeb Dashboard"
      }

      // The title sits 62dp below the label and centres across the full parent width.
      Text(
        text = titleText,
        color = colorResource(R.color.colorRichBlack),
        fontSize = 20.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.constrainAs(titleRef) {
          top.linkTo(labelRef.bottom)
          start.linkTo(parent.start)
          end.linkTo(parent.end)
        }.padding(top = 62.dp),
      )

      // Same page-to-text selection as the label and title. The breaks are fixed in the strings.
      val subTitleText = when (page) {
        1 -> "This demo will help you get started \nwith Fieldnote in minutes."
        2 -> "This demo has two demo \nforms you can try."
        else -> "From the Web Dashboard you can export \nyour data, invite your team and manage your forms."
      }

      Text(
        text = subTitleText,
        color = colorResource(R.color.colorTextSecondary),
        fontSize = 14.sp,
        lineHeight = 20.sp,
        modifier = Modifier.constrainAs(subTitleRef) {
          // The subtitle chains under the title, and its 20dp bottom padding is the last spacing
          // in the scrolling column.
          top.linkTo(titleRef.bottom)
          start.linkTo(parent.start)
          end.linkTo(parent.end)
        }.padding(top = 10.dp, bottom = 20.dp),
      )
    }
  }
}

/**
 * Draws a filled electric-blue button with white text. Callers set its width through modifier; the
 * onboarding screen passes 144dp.
 */
@Suppress("com.norrelia.ui.compose.FunctionNaming")
@Composable
fun PositiveButton(modifier: Modifier, label: String, onClick: () -> Unit) {
  val colors = ButtonDefaults.buttonColors(
    backgroundColor = colorResource(id = R.color.colorElectricBlue),
    contentColor = colorResource(id = R.color.colorWhite)
  )

  Button(
    onClick = onClick,
    shape = RoundedCornerShape(4.dp),
    colors = colors,
    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
    modifier = modifier
  ) {
    Text(text = label, fontSize = 16.sp, letterSpacing = 1.5.sp)
  }
}

/**
 * Draws a text button with a transparent background and black content, using buttonColors rather
 * than textButtonColors for its colours.
 */
@Suppress("com.norrelia.ui.compose.FunctionNaming")
@Composable
fun ButtonText(text: String, onClick: () -> Unit, modifier: Modifier) {
  val colors = ButtonDefaults.buttonColors(
    backgroundColor = Color.Transparent,
    contentColor = colorResource(id = R.color.colorBlack)
  )

  TextButton(onClick = onClick, colors = colors, modifier = modifier) {
    Text(text = text)
  }
}

/**
 * The preview passes a sample name and a no-op onClick, so the buttons that call onClick do
 * nothing when pressed in the preview.
 */
@Preview
@Suppress("com.norrelia.ui.compose.FunctionNaming")
@Composable
fun OnboardViewsPreview() {
  OnboardViews(firstName = "Jamie", onClick = {})
}
